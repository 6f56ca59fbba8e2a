// Stand-in for a library internal, under the name the merged code uses.
package v;

public class a3_2 {
  public c5.g_2 e;
}
