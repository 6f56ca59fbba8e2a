/*
 * Static lookup from TransportIssue ordinals to the case numbers 1 to 3 used by a switch; any
 * other constant maps to 0.
 */
package app.printer2;

import com.weltetra.scannersdk.model.TransportIssue;

// TransportIssue 取值到 switch 分支序号的映射
abstract public class TransportIssueMapping {
    public static final int[] $SwitchMap$com$weltetra$scannersdk$model$TransportIssue;

    static {
        int[] map = new int[TransportIssue.values().length];
        // A NoSuchFieldError skips only that entry, leaving its slot at 0 while the others are
        // still filled.
        try {
            map[TransportIssue.BLE_NOTIFY_SERVICE_MISSING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TransportIssue.BLE_NOTIFY_CHARACTERISTIC_MISSING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TransportIssue.CONNECTION_TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$weltetra$scannersdk$model$TransportIssue = map;
    }
}
