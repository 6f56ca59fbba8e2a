// Stand-in for kotlinx.coroutines.channels.ChannelResult (check = getOrThrow of a failed result), under the name the merged code uses.
package channels;

public class ReceiveResult {
    public static void check(Object result) {
        // Other failures pass silently here, while getOrThrow throws for them.
        if (result instanceof ChannelClosed && ((ChannelClosed) result).cause != null) {
            androidx.lifecycle.s_2.l(((ChannelClosed) result).cause);
        }
    }
}
