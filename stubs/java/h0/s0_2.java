// Stand-in for a library internal, under the name the merged code uses.
package h0;

public class s0_2 {
  public Object a;
  public java.util.Map b;
  public l6.b_2 d;
  public java.util.Set c;
  public l1.i_2 e;
}
