// Stand-in for a camera-pipe state listener, under the name the merged code uses (misnamed in the tree).
package sessions;

public interface PrintSession {
  void onStateChanged(Object state);
}
