/*
 * Static forwarders to each model enum's companion lookup. A raw int gives a TransportIssue or an
 * initialisation stage, and a model key string gives a DeviceModelId. Kotlin code in this package
 * uses them instead of reaching the companions itself.
 */
package scanner.session;

import com.weltetra.scannersdk.model.DeviceModelId;
import com.weltetra.scannersdk.model.SessionInitializationStage;
import com.weltetra.scannersdk.model.TransportIssue;

/**
 * The companion lookups of the model enums, for Kotlin callers: in Kotlin, X.Companion names the
 * nested class, not the static field that holds the companion instance.
 */
public final class ModelLookups {
    private ModelLookups() {
    }

    public static TransportIssue transportIssue(int value) {
        return TransportIssue.Companion.fromValue(value);
    }

    public static DeviceModelId deviceModel(String modelKey) {
        return DeviceModelId.Companion.fromModelKey(modelKey);
    }

    public static SessionInitializationStage stage(int value) {
        return SessionInitializationStage.Companion.fromValue(value);
    }
}
