// Stand-in for a camera-pipe step run by y.n_2 (i = run), under the name the merged code uses.
package c5;

public interface f {
  void i();
}
