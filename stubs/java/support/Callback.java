// Stand-in for a class R8 merged from library lambdas (its role is not visible in the merged code), under the name the merged code uses.
package support;

public final class Callback {
    public final int kind;

    public Callback(int kind) {
        this.kind = kind;
    }
}
