// Stand-in for kotlin.jvm.internal.Ref.ObjectRef, under the name the merged code uses.
package support;

public class IdValidator {
    public Object bounds;

    public IdValidator() {
    }

    /**
     * Ignores its argument; Kotlin's Ref classes have only a no-argument constructor.
     */
    public IdValidator(int unused) {
    }
}
