/*
 * Immutable bundle of the Android context, messenger, registry and renderer, so code needing all
 * four can take one object; the constructor stores them unchecked, nulls included.
 */
package flutter.binding;

import android.content.Context;

import io.flutter.embedding.engine.renderer.l_2;

import messaging.Messenger;

import registry.Registry;

public final class EngineBinding {

  public final Context context;
  public final Messenger messenger;
  public final Registry registry;
  public final l_2 renderer;

  /** Simply save dependency, don't check or process it on receive. */
  public EngineBinding(Context context, Messenger messenger, Registry registry, l_2 renderer) {
    this.context = context;
    this.messenger = messenger;
    this.registry = registry;
    this.renderer = renderer;
  }
}
