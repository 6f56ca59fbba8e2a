// Stand-in for AtProtobuf.ProtobufImpl (a second copy of firebase-encoders-proto merged into the app), under the name the merged code uses.
package app.notify;

public final class a_2 extends app.encoding.Entry {
    public a_2(int tag, c_2 intEncoding) {
        super(tag, intEncoding);
    }
}
