// Stand-in for Flutter's StandardMessageCodec; in-process messages pass as Java objects, so it encodes nothing.
package codec;

import messaging.MessageCodec;

public class StandardMessageCodec implements MessageCodec {
    public final int kind;

    public StandardMessageCodec(int kind) {
        this.kind = kind;
    }
}
