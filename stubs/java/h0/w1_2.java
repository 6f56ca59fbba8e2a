// Stand-in for CameraX's LiveDataObservable.Result, under the name the merged code uses: a is the value.
package h0;

public class w1_2 {
  public final Object a;

  public w1_2(Object a) {
    this.a = a;
  }
}
