// Stand-in for a camera-pipe flow collector, under the name the merged code uses: kind 1 keeps each value in the camera state adapter (v.m0_2.c).
package m;

public final class j0_2 implements kotlinx.coroutines.flow.FlowCollector<Object> {
  public final Object target;
  public final int kind;

  public j0_2(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
    ((v.m0_2) target).c = value;
    return c9.n_2.a;
  }
}
