// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker, under the name the merged code uses.
package markers;

public final class DefaultArgsMarker {
    private DefaultArgsMarker() {
    }
}
