// Stand-in for AtProtobuf.ProtobufImpl (firebase-encoders-proto): a field's protobuf tag and int encoding, under the name the merged code uses.
package app.notify;

import app.encoding.EntrySource;

public class NotifyHandler {
    public final int tag;
    public final EntrySource intEncoding;

    public NotifyHandler(int tag, EntrySource intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
