/*
 * Watches connection state changes and settles the driver's pending connect future when the
 * matching connection connects or drops to no state.
 */
package app.printer2;

public final class SourceHolder implements app.transport.ConnectionObserver {
    public final SdkPrinterDriver source;

    public SourceHolder(SdkPrinterDriver source) {
        this.source = source;
    }

    /** Completes the driver's pending connect when the connection to its target opens or fails. */
    @Override
    public void onStateChanged(app.transport.PrinterConnection connection, int state) {
        java.util.concurrent.CompletableFuture pending = source.pendingConnection;
        config.PortConfig target = source.pendingTarget;
        // Events arrive here for other connections too, so any event that doesn't match the
        // pending target is ignored. So is any event that comes while no connect is in progress.
        if (pending == null || target == null || !connection.matches(target)) {
            return;
        }
        // Any other state leaves the future unsettled until a later event.
        if (state == app.transport.PrinterConnection.STATE_CONNECTED) {
            pending.complete(connection);
        } else if (state == app.transport.PrinterConnection.STATE_NONE) {
            pending.completeExceptionally(new IllegalStateException("打印机连接未完成，请确认打印机开机且未被其他手机占用"));
        }
    }
}
