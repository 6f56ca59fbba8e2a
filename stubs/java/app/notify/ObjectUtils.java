// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual and a null-safe hashCode, under the name the merged code uses.
package app.notify;

public final class ObjectUtils {
  private ObjectUtils() {
  }

  public static boolean areEqual(Object first, Object second) {
    return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
  }

  public static int hashOf(Object value) {
    return value == null ? 0 : value.hashCode();
  }
}
