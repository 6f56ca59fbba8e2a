/*
 * Immutable value pairing an error code with a message, with field-by-field equality, hashing and
 * a readable string form.
 */
package app.media;

import app.camera2.CommandFormatter;

import app.notify.ObjectUtils;

public final class CacheRetrievalError {
    public final String code;
    public final String message;

    public CacheRetrievalError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        // Only an object of exactly this class can be equal; the same reference skips the field
        // checks.
        if (other != null && other.getClass().equals(CacheRetrievalError.class)) {
            if (this != other) {
                CacheRetrievalError that = (CacheRetrievalError) other;
                if (!ObjectUtils.areEqual(this.code, that.code)) return false;
                if (!ObjectUtils.areEqual(this.message, that.message)) return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeds with the class hash, then folds in code and message by multiplying by 31, so equal
        // values hash alike.
        int result = CacheRetrievalError.class.hashCode();
        result = result * 31 + ObjectUtils.hashOf(this.code);
        result = result * 31 + ObjectUtils.hashOf(this.message);
        return result;
    }

    @Override
    public final String toString() {
        // The parts are passed in order, each label followed by its field value.
        return CommandFormatter.concat("CacheRetrievalError(code=", this.code, ", message=", this.message, ")");
    }
}
