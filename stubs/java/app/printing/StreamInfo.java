// Stand-in for camera-video's StreamInfo, under the name the merged code uses.
package app.printing;

public class StreamInfo {
}
