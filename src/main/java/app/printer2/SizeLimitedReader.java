/*
 * Converts a reply byte array to a status Integer by calling readStatusByte on the driver with the
 * limit capped at 450. It returns null if that call throws anything. Example: limit 1000 passes
 * 450, and limit 200 passes 200.
 */
package app.printer2;

public final class SizeLimitedReader implements p9.l_2 {
    public final PrinterDriverImpl printer;
    public final int limit;

    public SizeLimitedReader(PrinterDriverImpl printer, int limit) {
        this.printer = printer;
        this.limit = limit;
    }

    @Override
    public final Object f(Object obj) {
        byte[] bytes = (byte[]) obj;
        Object value;
        try {
            value = printer.readStatusByte(bytes, Math.min(limit, 450));
        } catch (Throwable e) {
            value = new c9.h_2(e);
        }
        return (Integer) (value instanceof c9.h_2 ? null : value);
    }
}
