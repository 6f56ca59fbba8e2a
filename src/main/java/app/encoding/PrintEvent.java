package app.encoding;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Pigeon's deep equality and hash for data-class fields: arrays, lists and maps compare by content. */
public final class PrintEvent {
    private PrintEvent() {
    }

    public static boolean equal(Object a, Object b) {
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        if (a instanceof Object[] && b instanceof Object[]) {
            return Arrays.deepEquals((Object[]) a, (Object[]) b);
        }
        if (a instanceof List && b instanceof List) {
            List<?> first = (List<?>) a;
            List<?> second = (List<?>) b;
            if (first.size() != second.size()) {
                return false;
            }
            for (int i = 0; i < first.size(); i++) {
                if (!equal(first.get(i), second.get(i))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> first = (Map<?, ?>) a;
            Map<?, ?> second = (Map<?, ?>) b;
            if (first.size() != second.size()) {
                return false;
            }
            for (Map.Entry<?, ?> entry : first.entrySet()) {
                if (!second.containsKey(entry.getKey()) || !equal(entry.getValue(), second.get(entry.getKey()))) {
                    return false;
                }
            }
            return true;
        }
        return Objects.equals(a, b);
    }

    public static int hash(Object value) {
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
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                result += hash(entry.getKey()) ^ hash(entry.getValue());
            }
            return result;
        }
        return Objects.hashCode(value);
    }
}
