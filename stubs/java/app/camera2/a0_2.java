// Stand-in for an R8-outlined Kotlin string template (prefix + value + middle + suffix), under the name the merged code uses.
package app.camera2;

public final class a0_2 {
  private a0_2() {
  }

  public static String q(String prefix, Object value, String middle, String suffix) {
    return prefix + value + middle + suffix;
  }
}
