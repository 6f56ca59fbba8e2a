// Stand-in for a CameraX function returning Void, under the name the merged code uses.
package app.camera2;

public interface VoidFunction {
  Object apply(Object input);
}
