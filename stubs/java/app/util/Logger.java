// Stand-in for Tink's PrimitiveConstructionFunction lambdas (AesSiv::create, LegacyFullDeterministicAead::create), under the name of the class R8 merged them into.
package app.util;

public final class Logger {
    public final int kind;

    public Logger(int kind) {
        this.kind = kind;
    }
}
