// Stand-in for com.google.crypto.tink.Parameters (Tink), under the name the merged code uses.
package crypto.tink;

public abstract class Parameters {
    public abstract boolean hasIdRequirement();
}
