// Stand-in for a camera plug-in pigeon reply callback (AspectRatioStrategy.pigeon_newInstance), under the name the merged code uses.
package x8;

public interface a0_2 {
  /** Receives the Result. */
  void f(Object result);
}
