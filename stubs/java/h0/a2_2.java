// Stand-in for a library internal, under the name the merged code uses.
package h0;

public class a2_2 {
  public void onError(Throwable p0) {}
  public void a(java.lang.Object p0) {}
}
