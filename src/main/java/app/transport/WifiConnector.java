/*
 * Adds only a volatile socket field to Transport, so any thread sees the socket that a connect
 * stored.
 */
package app.transport;

import android.content.Context;

import java.net.Socket;

import events.Callback;

/** A transport over a plain TCP socket: the streams of {@link Transport} and the socket they come from. */
public abstract class WifiConnector extends Transport {
    public volatile Socket socket;

    public WifiConnector(Context context, Callback callback) {
        super(context, callback);
    }
}
