/*
 * Resolves a reflective handle once, in the static initializer, by scanning Throwable's public
 * methods. Code that reads the static field has to handle the null case.
 */
package reflect;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableSupport {
  // Throwable.addSuppressed(Throwable) looked up reflectively; null when it is not available.
  public static final Method addSuppressedMethod;
  static {
    Method[] allMethods = Throwable.class.getMethods();
    Method currentMethod;
    allMethods.getClass();
    int methodCount = allMethods.length;
    int searchIndex = 0;
    while (true) {
      if (searchIndex >= methodCount) {
        currentMethod = null;
        break;
      }
      currentMethod = allMethods[searchIndex];
      if (Intrinsics.areEqual(currentMethod.getName(), "addSuppressed")) {
        Class<?>[] parameters = currentMethod.getParameterTypes();
        parameters.getClass();
        // A method qualifies only if it has exactly one parameter of type Throwable. For any other
        // parameter count, null is compared with Throwable, and the comparison fails.
        if (Intrinsics.areEqual(((parameters.length == 1) ? parameters[0] : null), Throwable.class)) {
          break;
        }
      }
      ++searchIndex;
    }
    // Holds the match, or null when the first loop ran past the last method without finding one.
    addSuppressedMethod = currentMethod;
    int verifyIndex = 0;
    int verificationCount = allMethods.length;
    while (verifyIndex < verificationCount && !Intrinsics.areEqual(allMethods[verifyIndex].getName(), "getSuppressed")) {
      ++verifyIndex;
    }
  }
}
