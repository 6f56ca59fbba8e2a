// Stand-in for com.google.crypto.tink.subtle.EngineFactory.MAC (Tink), under the name the merged code uses.
package crypto.mac;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class MacRegistry {
    public interface Factory {
        Object create(String algorithm) throws GeneralSecurityException;
    }

    public static final MacRegistry instance = new MacRegistry(Mac::getInstance);

    public final Factory factory;

    public MacRegistry(Factory factory) {
        this.factory = factory;
    }
}
