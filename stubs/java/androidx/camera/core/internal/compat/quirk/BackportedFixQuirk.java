// Stand-in for a library internal, under the name the merged code uses.
package androidx.camera.core.internal.compat.quirk;

public class BackportedFixQuirk {
  public static Object a;
}
