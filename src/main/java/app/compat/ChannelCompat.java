/*
 * Static helpers that build a channel-aware Notification.Builder, create a NotificationChannel,
 * and set its badge and lock-screen options.
 */
package app.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;

/** API 26 notification-channel calls, kept apart so older devices never load them. */
public final class ChannelCompat {
    /**
     * Only static members; no instances.
     */
    private ChannelCompat() {
    }

    /**
     * Uses the two-argument Builder constructor, which exists only from API 26.
     */
    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    /** Marks the start of the API 26 channel calls; callers reach it only on API 26 and later. */
    public static void requireChannels() {
    }

    /**
     * The parameter order differs from NotificationChannel's: importance comes first here and is
     * passed last.
     */
    public static NotificationChannel createChannel(int importance, String id, String name) {
        return new NotificationChannel(id, name, importance);
    }

    /** The channel shows a badge, as channels do by default. */
    public static void applyDefaults(NotificationChannel channel) {
        // Sets the badge flag explicitly, so the channel has it no matter what default it started
        // with.
        channel.setShowBadge(true);
    }

    /** Lock screens show only the public version of the channel's notifications. */
    public static void applyVisibility(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }
}
