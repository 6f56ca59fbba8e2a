// Stand-in for the camera plug-in's result callback, under the name the merged code uses.
package b8;

public interface e_2 {
  /** Receives an x8.b2_2 result. */
  void a(Object result);
}
