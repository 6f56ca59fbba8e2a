// Stand-in for camera-video's VideoOutput.SourceState under a second name the merged code uses; its constants are app.printing.t0_2's.
package app.printing;

public final class ReceiptMapper {
  public static final t0_2 INACTIVE = t0_2.INACTIVE;

  private ReceiptMapper() {
  }
}
