// Stand-in for a camera-pipe holder of a value queue, under the name the merged code uses: f_2 is the queue (d9.h_2); b(holder, continuation) takes every queued value.
package b1;

public class m_2 {
  public final Object f_2;

  public m_2(Object f_2) {
    this.f_2 = f_2;
  }

  /** Takes every queued value out of the holder's queue. */
  public static Object b(m_2 holder, g9.c_2 continuation) {
    ((java.util.Collection) holder.f_2).clear();
    return c9.n_2.a;
  }
}
