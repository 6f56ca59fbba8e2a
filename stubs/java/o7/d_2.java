// Stand-in for a CameraX runnable setting a surface output's rotation, under the name the merged code uses.
package o7;

public class d_2 implements Runnable {
  public final r0.m_2 output;
  public final int rotation;
  public final int second;
  public final int kind;

  public d_2(r0.m_2 output, int rotation, int second, int kind) {
    this.output = output;
    this.rotation = rotation;
    this.second = second;
    this.kind = kind;
  }

  @Override
  public void run() {
    output.rotation = rotation;
  }
}
