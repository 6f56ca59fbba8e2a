// Stand-in for Protobuf.IntEncoding (a second copy of firebase-encoders-proto merged into the app), under the name the merged code uses.
package app.notify;

import app.encoding.EntrySource;

public enum c_2 implements EntrySource {
    DEFAULT
}
