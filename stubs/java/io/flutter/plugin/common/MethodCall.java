// Stand-in for Flutter's io.flutter.plugin.common.MethodCall: a channel method name and its arguments, passed in-process.
package io.flutter.plugin.common;

import java.util.Map;

public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key; arguments must be null or a Map. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        // A JSONObject argument throws here, unlike MethodCall, which reads it by key.
        throw new ClassCastException();
    }
}
