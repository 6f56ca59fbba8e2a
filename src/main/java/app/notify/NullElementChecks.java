package app.notify;

import app.camera2.CommandFormatter;
import app.errors.ErrorLog;

public abstract class NullElementChecks {
    // reports the first null among the first n elements
    public static void requireNonNullElements(Object[] objArray, int n) {
        for (int i = 0; i < n; ++i) {
            if (objArray[i] != null) continue;
            ErrorLog.log(CommandFormatter.format(i, "at index "));
            break;
        }
    }
}
