// Stand-in for CameraX's AsyncFunction, under the name the merged code uses.
package m0;

public interface a_2 {
  l6.b_2 apply(Object input);
}
