// Stand-in for AtProtobuf.ProtobufImpl (firebase-encoders-proto), under the name the merged code uses.
package app.notify;

public final class Entry extends app.encoding.Entry {
    public Entry(int tag, PaperList intEncoding) {
        super(tag, intEncoding);
    }
}
