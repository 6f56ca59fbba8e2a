// Stand-in for a library internal, under the name the merged code uses.
package l1;

public class i_2 {
  public boolean b() { return false; }
  public boolean c(java.lang.Throwable p0) { return false; }
  public boolean a(Object p0) { return false; }
}
