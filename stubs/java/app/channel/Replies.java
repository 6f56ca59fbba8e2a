// Stand-in for the camera plug-in's reply helper: hands a Result, with its value, to the reply kept under a name.
package app.channel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.encoding.Result;

public final class Replies {
    private static final Map<String, Object[]> sent = new ConcurrentHashMap<>();

    private Replies() {
    }

    public static void send(String name, Object value, Result result) {
        sent.put(name, new Object[] {value, result});
    }
}
