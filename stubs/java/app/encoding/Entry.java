// Stand-in for AtProtobuf.ProtobufImpl (firebase-encoders-proto), under the name the merged code uses.
package app.encoding;

import app.notify.NotifyHandler;

public class Entry extends NotifyHandler {
    public Entry(int tag, EntrySource intEncoding) {
        super(tag, intEncoding);
    }
}
