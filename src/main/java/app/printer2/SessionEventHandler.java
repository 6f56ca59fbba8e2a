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

import scanner.session.CameraState;
import scanner.session.ConnectionState;
import kotlin.text.Charsets;

public final class SessionEventHandler implements FlowCollector {

    public final int kind;
    public final ScannerPlugin session;
    public final CameraState generation;
    public final int expectedDriver;

    public SessionEventHandler(ScannerPlugin session, CameraState generation,
            int expectedDriver) {
        this.kind = 1;
        this.session = session;
        this.generation = generation;
        this.expectedDriver = expectedDriver;
    }

    @Override public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    ScanEvent event = (ScanEvent) value;
                    ScannerPlugin session = this.session;
                    CameraState driver = this.generation;
                    int expectedDriver = this.expectedDriver;
                    if (session.session != driver || session.generation != expectedDriver
                            || session.activity.isFinishing()
                            || !session.activity.hasWindowFocus()) {
                        return Unit.INSTANCE;
                    }
                    Object text;
                    try {
                        CharsetDecoder decoder = Charsets.UTF_8.newDecoder();
                        text = decoder.onMalformedInput(CodingErrorAction.REPORT)
                                .onUnmappableCharacter(CodingErrorAction.REPORT)
                                .decode(ByteBuffer.wrap(event.getTextBytes()))
                                .toString();
                    } catch (Throwable exception) {
                        Throwable cause = exception;
                        text = new Result.Failure(cause);
                    }
                    String text2 = text instanceof Result.Failure ? null : (String) text;
                    session.sendEvent(new Pair("type", "scan"),
                            new Pair("text", text2 != null ? text2 : ""));
                    return Unit.INSTANCE;
                }
            default:
                {
                    ConnectionState state = (ConnectionState) value;
                    ScannerPlugin session = this.session;
                    if (session.session == this.generation
                            && session.generation == this.expectedDriver
                            && state != ConnectionState.DISCONNECTED && state != ConnectionState.ERROR) {
                        session.sendEvent(new Pair("type", "state"),
                                new Pair("state", state == ConnectionState.READY
                                        ? "ready" : "connecting"));
                    }
                    CameraState expectedDriver = this.generation;
                    if (session.session == expectedDriver
                            && session.generation == this.expectedDriver
                            && (state == ConnectionState.DISCONNECTED
                                    || state == ConnectionState.ERROR)) {
                        session.sendEvent(new Pair("type", "state"),
                                new Pair("state", "disconnected"));
                        y9.c0_2.v(session.scope, null,
                                new InitJobBody(session, null, 4), 3);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public SessionEventHandler(ScannerPlugin session, CameraState generation,
            int expectedDriver, y9.y_2 marker) {
        this.kind = 0;
        this.session = session;
        this.generation = generation;
        this.expectedDriver = expectedDriver;
    }
}
