/*
 * Declares a JSON job channel: text or map requests, one-way sends, raw writes and chunk readers.
 */
package app.printer2;

import java.util.Map;

import org.json.JSONObject;

public interface Channel {

    String requestText(JSONObject job);

    Map request(JSONObject job);

    void send(JSONObject job);

    void write(byte[] bytes);

    boolean isOpen();

    void close();

    ChunkReader openReader();
}
