// Stand-in for the class initialisation of Tink's AesSivKey proto (its parser), under the name the merged code uses.
package crypto.tink.proto;

public final class KeyProto {
    private KeyProto() {
    }

    /** Loads this class; the key proto has no state to set up here. */
    public static void initialize() {
    }
}
