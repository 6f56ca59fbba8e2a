/*
 * Collects events from one scanner session and forwards them as plugin events. Events are dropped
 * once plugin.session or plugin.generation no longer matches the values captured at construction.
 * The constructor that takes a marker sets kind 0 for scan events and does not store the marker.
 * The other constructor sets kind 1, and every non-zero kind is handled as a connection state.
 * Scan text is sent only while the plugin's activity is not finishing and has window focus.
 * DISCONNECTED or ERROR sends "disconnected" and passes InitJobBody with plugin.scope to
 * y9.c0_2.v, while every other state is sent as "ready" or "connecting".
 */
package app.printer2;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import com.weltetra.scannersdk.model.ScanEvent;

import java.nio.ByteBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

import scanner.session.ConnectionHandler;
import scanner.session.ConnectionState;
import kotlin.text.Charsets;

public final class SessionEventHandler implements FlowCollector {

    public final int kind;
    public final ScannerPlugin plugin;
    public final ConnectionHandler connection;
    public final int generation;

    public SessionEventHandler(ScannerPlugin plugin, ConnectionHandler connection,
            int generation) {
        this.kind = 1;
        this.plugin = plugin;
        this.connection = connection;
        this.generation = generation;
    }

    @Override public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    ScanEvent event = (ScanEvent) value;
                    ScannerPlugin plugin = this.plugin;
                    if (plugin.session != connection || plugin.generation != generation
                            || plugin.activity.isFinishing()
                            || !plugin.activity.hasWindowFocus()) {
                        return Unit.INSTANCE;
                    }
                    Object text;
                    try {
                        // REPORT makes invalid UTF-8 throw instead of being replaced. For example,
                        // a payload holding a lone 0xFF byte is sent as empty text.
                        CharsetDecoder decoder = Charsets.UTF_8.newDecoder();
                        text = decoder.onMalformedInput(CodingErrorAction.REPORT)
                                .onUnmappableCharacter(CodingErrorAction.REPORT)
                                .decode(ByteBuffer.wrap(event.getTextBytes()))
                                .toString();
                    } catch (Throwable exception) {
                        // The failure is kept like a kotlin Result and turned into null below, so
                        // decoding problems never stop the scan event itself.
                        text = new Result.Failure(exception);
                    }
                    String decoded = text instanceof Result.Failure ? null : (String) text;
                    plugin.sendEvent(new Pair("type", "scan"),
                            new Pair("text", decoded != null ? decoded : ""));
                    return Unit.INSTANCE;
                }
            default:
                {
                    ConnectionState state = (ConnectionState) value;
                    ScannerPlugin plugin = this.plugin;
                    // Any state other than READY, DISCONNECTED or ERROR is reported as connecting.
                    if (plugin.session == connection
                            && plugin.generation == generation
                            && state != ConnectionState.DISCONNECTED && state != ConnectionState.ERROR) {
                        plugin.sendEvent(new Pair("type", "state"),
                                new Pair("state", state == ConnectionState.READY
                                        ? "ready" : "connecting"));
                    }
                    // This test and the one above exclude each other, so each state sends at most
                    // one event. Only the disconnected case goes on to InitJobBody.
                    if (plugin.session == connection
                            && plugin.generation == generation
                            && (state == ConnectionState.DISCONNECTED
                                    || state == ConnectionState.ERROR)) {
                        plugin.sendEvent(new Pair("type", "state"),
                                new Pair("state", "disconnected"));
                        y9.c0_2.v(plugin.scope, null,
                                new InitJobBody(plugin, null, 4), 3);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public SessionEventHandler(ScannerPlugin plugin, ConnectionHandler connection,
            int generation, y9.y_2 marker) {
        this.kind = 0;
        this.plugin = plugin;
        this.connection = connection;
        this.generation = generation;
    }
}
