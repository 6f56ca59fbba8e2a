// Stand-in for com.google.crypto.tink.internal.MonitoringAnnotations (Tink), used as an annotation key, under the name the merged code uses.
package crypto.tink.internal;

public final class PrimaryKeyMarker {
}
