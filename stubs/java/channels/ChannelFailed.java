// Stand-in for kotlinx.coroutines.channels.ChannelResult.Failed (the failed result of an empty or closed channel), under the name the merged code uses.
package channels;

public class ChannelFailed {
}
