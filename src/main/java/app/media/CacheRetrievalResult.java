/*
 * Immutable outcome of a cache retrieval: the media type, an error value and a raw list of paths,
 * compared, hashed and printed field by field.
 */
package app.media;

import java.util.List;

import app.notify.ObjectUtils;

public final class CacheRetrievalResult {
    public final MediaType type;
    public final CacheRetrievalError error;
    /**
     * Raw List, so the element type isn't checked; equality relies on the list's own equals.
     */
    public final List paths;

    public CacheRetrievalResult(MediaType type, CacheRetrievalError error, List paths) {
        this.type = type;
        this.error = error;
        this.paths = paths;
    }

    @Override
    public final boolean equals(Object other) {
        // Exact class match is required; a same-reference compare returns true without checking
        // fields.
        if (other != null && other.getClass().equals(CacheRetrievalResult.class)) {
            if (this != other) {
                CacheRetrievalResult that = (CacheRetrievalResult) other;
                if (!ObjectUtils.areEqual(this.type, that.type)) return false;
                if (!ObjectUtils.areEqual(this.error, that.error)) return false;
                if (!ObjectUtils.areEqual(this.paths, that.paths)) return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Class hash as seed, then type, error and paths folded in with factor 31 in that order.
        int result = CacheRetrievalResult.class.hashCode();
        result = result * 31 + ObjectUtils.hashOf(this.type);
        result = result * 31 + ObjectUtils.hashOf(this.error);
        result = result * 31 + ObjectUtils.hashOf(this.paths);
        return result;
    }

    @Override
    public final String toString() {
        return "CacheRetrievalResult(type=" + this.type + ", error=" + this.error + ", paths=" + this.paths + ")";
    }
}
