// Stand-in for the camera plug-in's channel error (a Throwable carried in a failed Result), under the name the merged code uses.
package app.channel;

public class ChannelError extends RuntimeException {
    public ChannelError(String message) {
        super(message);
    }
}
