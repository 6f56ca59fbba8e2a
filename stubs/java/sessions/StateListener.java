// Stand-in for a library internal, under the name the merged code uses.
package sessions;

public class StateListener {
  public void onStateChanged(java.lang.Object p0) {}
}
