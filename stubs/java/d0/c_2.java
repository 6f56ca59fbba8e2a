// Stand-in for a library internal, under the name the merged code uses.
package d0;

public class c_2 {
  public java.util.Set a;
}
