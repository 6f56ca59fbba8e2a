// Stand-in for the scanner plug-in's start callback (success or error), under the name the merged code uses.
package app.camera;

public interface StartCallback {
  void f(Object value);
}
