/*
 * Publishes NotificationBridge.LOCK under a second name, so both users synchronize on one monitor.
 */
package app.printer2;

/** The lock the message sync holds while it reads credentials and posts: the one NotificationBridge uses. */
public final class SyncState {
    public static final Object lock = NotificationBridge.LOCK;

    private SyncState() {
    }
}
