// Stand-in for Flutter's MessageCodec; in-process messages pass as Java objects, so a codec encodes nothing.
package messaging;

public interface MessageCodec {
}
