// Stand-in for kotlinx.coroutines.channels.Channel (tryReceive), under the name the merged code uses.
package channels;

public class QueueChannel {
    private final java.util.concurrent.ConcurrentLinkedQueue<Object> queue = new java.util.concurrent.ConcurrentLinkedQueue<>();
    private volatile boolean closed;
    private volatile Throwable closeCause;

    public QueueChannel() {
    }

    public boolean trySend(Object element) {
        if (closed) return false;
        // A null element throws here because the queue rejects nulls, while a Kotlin channel
        // carries null.
        return queue.offer(element);
    }

    public boolean close(Throwable cause) {
        if (closed) return false;
        closeCause = cause;
        closed = true;
        return true;
    }

    /** The next element, a ChannelFailed when the channel is empty and open, or a ChannelClosed when it is empty and closed. */
    public Object tryReceive() {
        Object element = queue.poll();
        if (element != null) return element;
        return closed ? new ChannelClosed(closeCause) : new ChannelFailed();
    }
}
