/*
 * Each Channel method is a default that passes its argument and result unchanged to the
 * driver-named method beside it. An implementer therefore supplies only the five abstract methods,
 * and each Channel name and its driver name then behave identically.
 */
package app.printer2;

import java.util.Map;

import org.json.JSONObject;

/**
 * Channel under the names PrinterSession implements it: isConnected = isOpen, inspect = request,
 * connect = send, queryStatus = requestText, openJobWriter = openReader.
 */
public interface PrinterDriver extends Channel {
    boolean isConnected();

    Map inspect(JSONObject request);

    void connect(JSONObject request);

    String queryStatus(JSONObject request);

    ChunkReader openJobWriter();

    @Override
    default boolean isOpen() {
        return isConnected();
    }

    @Override
    default Map request(JSONObject job) {
        return inspect(job);
    }

    @Override
    default void send(JSONObject job) {
        connect(job);
    }

    @Override
    default String requestText(JSONObject job) {
        return queryStatus(job);
    }

    @Override
    default ChunkReader openReader() {
        return openJobWriter();
    }
}
