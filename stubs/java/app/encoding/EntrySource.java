// Stand-in for the type Protobuf.IntEncoding (firebase-encoders-proto), which the merged copies' enums PaperList and c_2 implement.
package app.encoding;

public interface EntrySource {
}
