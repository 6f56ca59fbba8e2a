package app.printer2;

/**
 * The printer runtime under the name DispatchFunction kind 16 writes through: field j is the
 * selected printer connection. CommandChannel is the one class behind this name.
 */
public abstract class h1_2 {
    public final Channel j;

    protected h1_2(Channel connection) {
        this.j = connection;
    }
}
