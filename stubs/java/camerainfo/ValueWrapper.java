// Stand-in for a camera-pipe state value wrapper, under the name the merged code uses.
package camerainfo;

public class ValueWrapper {
  public final Object value;

  public ValueWrapper(Object value) {
    this.value = value;
  }
}
