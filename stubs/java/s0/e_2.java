// Stand-in for a library internal, under the name the merged code uses.
package s0;

public class e_2 {
  public int e;
  public s0.c_2 a;
  public java.util.concurrent.Executor c;
  public android.graphics.SurfaceTexture i;
  public android.graphics.SurfaceTexture j;
  public android.os.Handler d;
  public java.util.Map h;
}
