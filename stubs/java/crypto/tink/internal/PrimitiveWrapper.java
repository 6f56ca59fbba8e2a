// Stand-in for com.google.crypto.tink.internal.PrimitiveWrapper (Tink), under the name the merged code uses.
package crypto.tink.internal;

import java.security.GeneralSecurityException;

import app.print.PrimitiveFactory;
import io.flutter.plugin.editing.h_2;

public interface PrimitiveWrapper {
    Class getPrimitiveClass();

    Object wrapKeyset(h_2 keyset, PrimitiveFactory primitiveFactory) throws GeneralSecurityException;

    Class getKeyClass();
}
