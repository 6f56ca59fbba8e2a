/*
 * Immutable option set holding two flags and a nullable Long limit, with value-based equality,
 * hashing and string output.
 */
package app.media;

import app.notify.ObjectUtils;

public final class GeneralOptions {
    public final boolean allowMultiple;
    public final boolean usePhotoPicker;

    /**
     * Boxed Long, so unlike the two flags it can be null.
     */
    public final Long limit;

    public GeneralOptions(boolean allowMultiple, boolean usePhotoPicker, Long limit) {
        this.allowMultiple = allowMultiple;
        this.usePhotoPicker = usePhotoPicker;
        this.limit = limit;
    }

    @Override
    public final boolean equals(Object other) {
        // Only an object of exactly this class matches; the same reference returns true without
        // comparing fields.
        if (other != null && other.getClass().equals(GeneralOptions.class)) {
            if (this != other) {
                GeneralOptions that = (GeneralOptions) other;
                if (!ObjectUtils.areEqual(this.allowMultiple, that.allowMultiple)) return false;
                if (!ObjectUtils.areEqual(this.usePhotoPicker, that.usePhotoPicker)) return false;
                if (!ObjectUtils.areEqual(this.limit, that.limit)) return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seed is the class hash; each of the three fields then multiplies the running result by
        // 31 and adds its hash.
        int result = GeneralOptions.class.hashCode();
        result = result * 31 + ObjectUtils.hashOf(this.allowMultiple);
        result = result * 31 + ObjectUtils.hashOf(this.usePhotoPicker);
        result = result * 31 + ObjectUtils.hashOf(this.limit);
        return result;
    }

    @Override
    public final String toString() {
        // String concatenation shows a null limit as the text null.
        return "GeneralOptions(allowMultiple=" + this.allowMultiple + ", usePhotoPicker=" + this.usePhotoPicker + ", limit=" + this.limit + ")";
    }
}
