// Stand-in for a camera-pipe holder of a value queue, under the name the merged code uses: f_2 is the queue (d9.h_2).
package b1;

public class m_2 {
  public final Object f_2;

  public m_2(Object f_2) {
    this.f_2 = f_2;
  }
}
