// Stand-in for the camera plug-in's device-orientation serializer, under the name the merged code uses.
package app.encoding;

public final class h1_2 {
  private h1_2() {
  }

  /** The orientation's wire name. */
  public static String a(r8.f orientation) {
    return orientation.name();
  }
}
