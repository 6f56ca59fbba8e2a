// Stand-in for a CameraX capture-result holder, under the name the merged code uses.
package app.camera2;

public class ResultHolder {
}
