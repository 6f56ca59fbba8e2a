// Stand-in for the camera plug-in's capture mode, under the name the merged code uses.
package app.notify;

public class CaptureMode {
}
