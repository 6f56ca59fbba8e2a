// Stand-in for camera-pipe suspend lambdas, under the name the merged code uses: kind 10 shuts a backend (v.y_2) down, kind 13 runs a state holder's (c5.g_2) scoped step; neither stub holds anything to release, so both end at once.
package aa;

public final class t_2 extends i9.g_2 implements p9.p_2 {
  public final Object target;
  public final int kind;

  public t_2(Object target, g9.c_2 completion, int kind) {
    super(2, completion);
    this.target = target;
    this.kind = kind;
  }

  @Override
  public Object d(Object scope, Object completion) {
    return ((t_2) create(scope, (kotlin.coroutines.Continuation) completion)).k(c9.n_2.a);
  }

  @Override
  public g9.c_2 i(g9.c_2 completion, Object value) {
    return new t_2(target, completion, kind);
  }

  @Override
  public Object k(Object result) {
    y5.i0_2.b(result);
    return c9.n_2.a;
  }
}
