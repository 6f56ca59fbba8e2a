// Stand-in for a camera-pipe camera controller handed to a state function, under the name the merged code uses.
package camerautil;

public class CameraController {
}
