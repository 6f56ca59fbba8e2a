// Stand-in for com.google.crypto.tink.DeterministicAead (Tink), under the name the merged code uses.
package crypto.tink;

/**
 * Empty here; Tink's interface declares deterministic encrypt and decrypt methods.
 */
public interface DeterministicAead {
}
