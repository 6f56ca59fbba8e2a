// Stand-in for the file-selector plug-in's pigeon deep equality and hash helpers, under the name the merged code uses.
package app.encoding;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DeepEquality {
    private DeepEquality() {
    }

    /** Arrays, lists and maps are compared by content, element by element; anything else with equals. */
    public static boolean equal(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        if (a instanceof Object[] && b instanceof Object[]) {
            return Arrays.deepEquals((Object[]) a, (Object[]) b);
        }
        if (a instanceof List && b instanceof List) {
            List<?> x = (List<?>) a;
            List<?> y = (List<?>) b;
            if (x.size() != y.size()) {
                return false;
            }
            for (int i = 0; i < x.size(); i++) {
                if (!equal(x.get(i), y.get(i))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> x = (Map<?, ?>) a;
            Map<?, ?> y = (Map<?, ?>) b;
            if (x.size() != y.size()) {
                return false;
            }
            for (Map.Entry<?, ?> e : x.entrySet()) {
                if (!y.containsKey(e.getKey()) || !equal(e.getValue(), y.get(e.getKey()))) {
                    return false;
                }
            }
            return true;
        }
        return a.equals(b);
    }

    /** The hash that matches {@link #equal}: arrays, lists and maps hash by content. */
    public static int hash(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof byte[]) {
            return Arrays.hashCode((byte[]) value);
        }
        if (value instanceof Object[]) {
            return Arrays.deepHashCode((Object[]) value);
        }
        if (value instanceof List) {
            int result = 1;
            for (Object item : (List<?>) value) {
                result = result * 31 + hash(item);
            }
            return result;
        }
        if (value instanceof Map) {
            int result = 0;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                result += hash(e.getKey()) ^ hash(e.getValue());
            }
            return result;
        }
        return Objects.hashCode(value);
    }
}
