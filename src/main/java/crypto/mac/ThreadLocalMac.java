/*
 * Gives each thread its own Mac, because a Mac instance carries per-computation state. The Mac is
 * created on that thread's first get() from the registry factory for the config's algorithm and is
 * initialised with the config's key. A security failure becomes an IllegalStateException.
 */
package crypto.mac;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class ThreadLocalMac extends ThreadLocal<Mac> {
    public final MacConfig params;

    public ThreadLocalMac(MacConfig macConfig) {
        this.params = macConfig;
    }

    @Override // java.lang.ThreadLocal
    public final Mac initialValue() {
        MacConfig macConfig = this.params;
        try {
            MacRegistry macRegistry = MacRegistry.instance;
            String algorithm = macConfig.algorithm;
            Mac mac = (Mac) macRegistry.factory.create(algorithm);
            mac.init(macConfig.key);
            return mac;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
