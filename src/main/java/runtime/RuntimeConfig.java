/*
 * An immutable set of three flags, fixed by the constructor; the class itself gives them no
 * further meaning.
 */
package runtime;

/**
 * The three switches the printer SDK is set up with; this app passes false for each.
 */
public final class RuntimeConfig {
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public RuntimeConfig(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
