// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker, under the name the merged code uses.
package runtime;

public final class DefaultArgsMarker {
    private DefaultArgsMarker() {
    }
}
