// Stand-in for a library internal, under the name the merged code uses.
package b0;

public class m_2 {
  public int b;
}
