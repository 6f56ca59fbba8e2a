// Stand-in for the scanner plug-in's torch/zoom state listener (a Function1), under the name the merged code uses.
package app.camera;

public interface CameraEventListener extends p9.l_2 {
}
