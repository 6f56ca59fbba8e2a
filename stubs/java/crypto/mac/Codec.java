// Stand-in for a class R8 merged from library lambdas (its role is not visible in the merged code), under the name the merged code uses.
package crypto.mac;

public final class Codec {
    public final int kind;

    public Codec(int kind) {
        this.kind = kind;
    }
}
