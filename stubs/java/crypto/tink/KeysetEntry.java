// Stand-in for KeysetHandleInterface.Entry (Tink): one key of a keyset with its status and id, under the name the merged code uses.
package crypto.tink;

import app.encoding.Key;

/**
 * Only getKey is offered; Tink's entry also gives status, id and primary flag.
 */
public final class KeysetEntry {
    public final Key key;
    public final KeyStatusType status;
    public final int keyId;

    public KeysetEntry(Key key, KeyStatusType status, int keyId) {
        this.key = key;
        this.status = status;
        this.keyId = keyId;
    }

    public Key getKey() {
        return key;
    }
}
