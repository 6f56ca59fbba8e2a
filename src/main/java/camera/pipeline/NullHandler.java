/*
 * Inert implementation of the sink, collection and flow callbacks: each callback returns at once,
 * with an empty map for extras and false for isActive and checkSupported. The only behaviour that
 * varies is supportsFeature, chosen by the kind fixed at construction, and nine shared instances
 * cover kinds 0 to 8.
 */
package camera.pipeline;

import app.flash.TorchCoroutine;

import cameracompat.NoStatusException;

import cameracore.DeferrableSurface;

import kotlin.collections.MapsKt;

import coroutines.Resumable;

import graph.Closeable2;

import java.util.Map;

/** Camera sink whose callbacks do nothing; {@link #supportsFeature} is false only for kind 6. */
public final class NullHandler implements CameraSink, CollectContinuation, FlowHost {

  /**
   * Reuse these shared instances instead of allocating; kind 6 is the one whose supportsFeature
   * answers false.
   */
  public static final NullHandler NOOP_0 = new NullHandler(0);
  public static final NullHandler NOOP_1 = new NullHandler(1);
  public static final NullHandler NOOP_2 = new NullHandler(2);
  public static final NullHandler NOOP_3 = new NullHandler(3);
  public static final NullHandler NOOP_4 = new NullHandler(4);
  public static final NullHandler NOOP_5 = new NullHandler(5);
  public static final NullHandler NOOP_6 = new NullHandler(6);
  public static final NullHandler NOOP_7 = new NullHandler(7);
  public static final NullHandler NOOP_8 = new NullHandler(8);

  public final int kind;

  public NullHandler(int kind) {
    this.kind = kind;
  }

  @Override
  public boolean isActive() {
    return false;
  }

  @Override
  public void dispatch(int op, DeferrableSurface surface, Closeable2 feature) {
    // do nothing
  }

  @Override
  public Map getExtras(NoStatusException status) {
    return MapsKt.emptyMap();
  }

  @Override
  public void detach() {
    // do nothing
  }

  @Override
  public void attachSession(DeferrableSurface telemetry) {
    // do nothing
  }

  /**
   * Returns its result directly instead of suspending, so the continuation goes unused.
   */
  @Override
  public Object checkSupported(TorchCoroutine owner, Resumable continuation) {
    return Boolean.FALSE;
  }

  /**
   * Kind 6 answers false and every other kind answers true, including kinds outside 0 to 8.
   */
  public boolean supportsFeature() {
    switch (kind) {
      case 6:
        return false;
      default:
        return true;
    }
  }
}
