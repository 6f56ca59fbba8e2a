// Stand-in for Flutter's FlutterJNI (the native engine): platform messages go to the Dart side of the in-process engine.
package io.flutter.embedding.engine;

import java.nio.ByteBuffer;

import host.Engine;

public class FlutterJNI {
    private final Engine engine;

    public FlutterJNI(Engine engine) {
        this.engine = engine;
    }

    public void dispatchEmptyPlatformMessage(String channel, int replyId) {
        // Both dispatch methods ignore replyId, unlike FlutterJNI, which routes Dart's reply back
        // by it.
        engine.send(channel, null, null);
    }

    /** Sends the first position bytes of message. */
    public void dispatchPlatformMessage(String channel, ByteBuffer message, int position, int replyId) {
        ByteBuffer copy = ByteBuffer.allocate(position);
        ByteBuffer source = message.duplicate();
        source.rewind();
        source.limit(position);
        copy.put(source);
        copy.flip();
        engine.send(channel, copy, null);
    }
}
