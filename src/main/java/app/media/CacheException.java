/*
 * Unchecked exception carrying an error code and its message.
 */
package app.media;

public final class CacheException extends RuntimeException {
    public final String code;
    public final String message;

    public CacheException(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The superclass never receives the message, so this field is returned.
     */
    @Override
    public final String getMessage() {
        return this.message;
    }
}
