// Stand-in for kotlinx.coroutines.flow's no-op collector (collect() with no action), under the name the merged code uses.
package ca;

public final class r_2 implements kotlinx.coroutines.flow.FlowCollector<Object> {
  public static final r_2 a = new r_2();

  private r_2() {
  }

  @Override
  public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
    return c9.n_2.a;
  }
}
