// Stand-in for a camera-pipe state listener, under the name the merged code uses.
package sessions;

public interface StateListener {
  void onStateChanged(Object state);
}
