/*
 * Immutable holder for an optional maximum video duration in seconds, with value equality, hashing
 * and string form.
 */
package app.media;

import app.notify.ObjectUtils;

public final class VideoSelectionOptions {
    /**
     * Boxed, so it may be null.
     */
    public final Long maxDurationSeconds;

    public VideoSelectionOptions(Long maxDurationSeconds) {
        this.maxDurationSeconds = maxDurationSeconds;
    }

    @Override
    public final boolean equals(Object other) {
        // Exact class match first, then an identity shortcut; otherwise the single field decides
        // equality.
        if (other != null && other.getClass().equals(VideoSelectionOptions.class)) {
            if (this == other) {
                return true;
            } else {
                VideoSelectionOptions that = (VideoSelectionOptions) other;
                return ObjectUtils.areEqual(this.maxDurationSeconds, that.maxDurationSeconds);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Class hash seed times 31 plus the field's hash; for seed S and field hash h the result
        // is 31*S + h.
        int result = VideoSelectionOptions.class.hashCode();
        result = result * 31 + ObjectUtils.hashOf(this.maxDurationSeconds);
        return result;
    }

    @Override
    public final String toString() {
        return "VideoSelectionOptions(maxDurationSeconds=" + this.maxDurationSeconds + ")";
    }
}
