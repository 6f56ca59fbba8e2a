// Stand-in for camera-core's BackportedFixQuirk, under its own name: a is its lazy fix list.
package androidx.camera.core.internal.compat.quirk;

public class BackportedFixQuirk {
  public static final core.LazyValue a = new common.LazyValue(quirks.FixList::new);
}
