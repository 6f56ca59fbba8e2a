// Stand-in for PrimitiveWrapper.PrimitiveFactory (Tink), under the name the merged code uses.
package app.print;

import java.security.GeneralSecurityException;

import crypto.tink.KeysetEntry;

public interface PrimitiveFactory {
    Object create(KeysetEntry entry) throws GeneralSecurityException;
}
