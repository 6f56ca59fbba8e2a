// Stand-in for AtProtobuf.ProtobufImpl (firebase-encoders-proto), under the name the merged code uses.
package app.notify;

public final class CodecEntry extends app.encoding.Entry {
    public CodecEntry(int tag, PaperList intEncoding) {
        super(tag, intEncoding);
    }
}
