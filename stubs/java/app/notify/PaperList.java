// Stand-in for Protobuf.IntEncoding (firebase-encoders-proto), under the name the merged code uses.
package app.notify;

import app.encoding.EntrySource;

public enum PaperList implements EntrySource {
    DEFAULT
}
