// Stand-in for com.google.crypto.tink.Key (Tink), under the name the merged code uses.
package app.encoding;

import crypto.tink.Parameters;

public abstract class Key {
    public abstract Integer getIdRequirement();

    public abstract Parameters getParameters();
}
