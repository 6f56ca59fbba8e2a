// Stand-in for a CameraX no-argument callback (a = run), under the name the merged code uses.
package g1;

public interface a_2 {
  void a();
}
