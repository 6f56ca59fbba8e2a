// Stand-in for a library internal, under the name the merged code uses.
package r0;

public class n_2 {
  public android.view.Surface c(java.util.concurrent.Executor p0, java.util.function.Consumer p1) { return null; }
}
