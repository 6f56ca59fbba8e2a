/*
 * Reads one reply from the printer with a timeout, checking first that this reader's link is still
 * the owner's active one. Mode 0 reads straight from a Transport owned by a GenericPrinter. Any
 * other mode runs a ReadRequest through the owning PrinterSession. A stale or disconnected link
 * logs a warning and yields null instead of reading.
 */
package app.printer2;

import logging.Logger;

public final class PrinterChannelReader implements ChunkReader {
    public final int mode;
    public final Object channel;
    public final Channel owner;

    public PrinterChannelReader(Object channel, Channel owner, int mode) {
        this.mode = mode;
        this.channel = channel;
        this.owner = owner;
    }

    private final void idleHook() {
    }

    private final void idleReset() {
    }

    @Override
    public final byte[] read(long timeout) {
        byte[] bytes;
        Object session;
        switch(this.mode) {
            case 0:
                // The reference comparison catches a transport that the owner has since replaced,
                // even if the old one still reports as connected.
                if ((Transport)this.channel != ((GenericPrinter)this.owner).transport || !((Transport)this.channel).isConnected()) {
                    Logger.warn("打印机已断开");
                    bytes = null;
                    break;
                }

                bytes = ((Transport)this.channel).read(timeout);
                break;
            default:
                if ((TimedTransport)this.channel == ((PrinterSession)this.owner).connection && ((TimedTransport)this.channel).isReady()) {
                    session = this.owner;
                    bytes = (byte[])PrinterSession.runTask((PrinterSession)session, null, new ReadRequest((TimedTransport)this.channel, timeout, null), 3);
                    break;
                }

                Logger.warn("打印机已断开");
                bytes = null;
        }

        return bytes;
    }

    @Override
    public final void close() {
        int currentMode = this.mode;
    }
}
