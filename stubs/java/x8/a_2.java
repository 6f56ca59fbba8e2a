// Stand-in for a camera plug-in main-thread runnable, under the name the merged code uses: hands a stream info to its owner on the main thread.
package x8;

public class a_2 implements Runnable {
  public final int kind;
  public final f2_2 owner;
  public final app.printing.StreamInfo streamInfo;

  public a_2(int kind, f2_2 owner, app.printing.StreamInfo streamInfo) {
    this.kind = kind;
    this.owner = owner;
    this.streamInfo = streamInfo;
  }

  @Override
  public void run() {
    owner.streamInfo = streamInfo;
  }
}
