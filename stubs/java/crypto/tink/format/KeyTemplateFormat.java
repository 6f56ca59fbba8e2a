// Stand-in for AesSivKeyManager's key creator (Tink), under the name of the lambda class R8 merged it into.
package crypto.tink.format;

public final class KeyTemplateFormat {
    public final int kind;

    public KeyTemplateFormat(int kind) {
        this.kind = kind;
    }
}
