/*
 * Subclasses supply the name and the comparison; kind and shared are fixed at construction and
 * never change.
 */
package config;

/**
 * Where a connection of the socket transport goes; the name shows in logs.
 */
public abstract class PortConfig {
    /** Passed by the callers (5 and false); the transport does not read them. */
    public final int kind;
    public final boolean shared;

    protected PortConfig(int kind, boolean shared) {
        this.kind = kind;
        this.shared = shared;
    }

    public abstract String getName();

    /** True when both configs name the same printer. */
    public abstract boolean sameTarget(PortConfig other);
}
