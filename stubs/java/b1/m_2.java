// Stand-in for a library internal, under the name the merged code uses.
package b1;

public class m_2 {
  public Object f_2;
}
