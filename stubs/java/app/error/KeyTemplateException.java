// Stand-in for com.google.crypto.tink.internal.TinkBugException (Tink), under the name the merged code uses.
package app.error;

public final class KeyTemplateException extends RuntimeException {
    public KeyTemplateException(Exception cause) {
        super(cause);
    }
}
