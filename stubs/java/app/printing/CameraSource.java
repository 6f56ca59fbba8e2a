// Stand-in for camera-video's video source (camera or screen), under the name the merged code uses.
package app.printing;

public class CameraSource {
}
