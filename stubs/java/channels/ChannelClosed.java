// Stand-in for kotlinx.coroutines.channels.ChannelResult.Closed, under the name the merged code uses.
package channels;

public class ChannelClosed extends ChannelFailed {
    public final Throwable cause;

    public ChannelClosed(Throwable cause) {
        this.cause = cause;
    }
}
