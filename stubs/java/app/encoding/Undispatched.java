// Stand-in for kotlinx.coroutines.intrinsics' startUndispatchedOrReturn, under the name the merged code uses: runs the block at once in the scope coroutine.
package app.encoding;

public final class Undispatched {
  private Undispatched() {
  }

  public static Object startUndispatchedOrReturn(y9.v1_2 coroutine, boolean alwaysThrow, Object receiver, kotlin.jvm.functions.Function2 block) {
    return block.invoke(receiver, coroutine);
  }
}
