// Stand-in for a camera-pipe graph listener, under the name the merged code uses.
package u;

public interface e1_2 {
  void d(f1_2 event);
}
