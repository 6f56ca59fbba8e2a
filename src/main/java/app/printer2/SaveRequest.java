/*
 * Pairs the image paths of one save call with the channel result that must answer it. Equality and
 * hash combine both fields, so two requests match only when paths and result are both equal.
 */
package app.printer2;

import java.util.List;

public final class SaveRequest {
    public final List<String> paths;
    public final k7.h_2 result;

    public SaveRequest(List<String> paths, k7.h_2 result) {
        this.paths = paths;
        this.result = result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof SaveRequest)) return false;
        SaveRequest other = (SaveRequest) object;
        return paths.equals(other.paths) &&
               result.equals(other.result);
    }

    @Override
    public int hashCode() {
        int h = paths.hashCode();
        // The 31 multiplier makes the hash depend on field order, not just on the two values.
        h = 31 * h + result.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Save(" +
               "paths=" + paths + ", " +
               "result=" + result + ')';
    }
}
