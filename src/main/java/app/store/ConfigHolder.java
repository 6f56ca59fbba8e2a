/*
 * Keeps a characteristics wrapper and a provider and exposes an AppConfig through a LazyValue
 * built from a BlockingAction that receives this holder.
 */
package app.store;

import app.pipeline.BlockingAction;

import characteristics.CharacteristicsWrapper;

import common.LazyValue;

import core.AppConfig;

import support.Provider;

public final class ConfigHolder {
   public final CharacteristicsWrapper storeSource;
   public final LazyValue lazyConfig;
   public final Provider registry;

   public ConfigHolder(CharacteristicsWrapper storeSource, Provider registry) {
      this.storeSource = storeSource;
      this.registry = registry;
      // Created after both other fields are assigned, so the holder passed to the action already
      // has them set.
      this.lazyConfig = new LazyValue(new BlockingAction(this, 9));
   }

   public final AppConfig getConfig() {
      // Each call delegates to the LazyValue, whose action produces the config.
      return (AppConfig)this.lazyConfig.getValue();
   }
}
