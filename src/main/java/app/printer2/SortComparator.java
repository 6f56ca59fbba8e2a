/*
 * Orders values by one of two keys that kind selects. Kind 0 compares maps by their "address"
 * value as text, and any other kind compares JSONObjects by their "updated" number, with a missing
 * number read as 0.
 */
package app.printer2;

import java.util.Comparator;
import java.util.Map;

import org.json.JSONObject;

import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                // A missing address becomes the string "null" and sorts among the addresses as
                // that text.
                return ComparisonsKt.compareValues(String.valueOf(((Map) a).get("address")),
                        String.valueOf(((Map) b).get("address")));
            default:
                // newest first
                return ComparisonsKt.compareValues(((JSONObject) b).optLong("updated"),
                        ((JSONObject) a).optLong("updated"));
        }
    }
}
