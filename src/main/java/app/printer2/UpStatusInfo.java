/*
 * Immutable pair of a media code string and an integer status code, compared on both. The
 * constructor rejects a null mediaCode with a NullPointerException naming the field, which lets
 * hashCode dereference it without a check.
 */
package app.printer2;

public final class UpStatusInfo {
    public final String mediaCode;
    public final int statusCode;

    public UpStatusInfo(String mediaCode, int statusCode) {
        if (mediaCode == null) {
            throw new NullPointerException("mediaCode");
        }
        this.mediaCode = mediaCode;
        this.statusCode = statusCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpStatusInfo)) return false;
        UpStatusInfo o = (UpStatusInfo) other;
        if (!q9.h_2.a(mediaCode, o.mediaCode)) return false;
        return statusCode == o.statusCode;
    }

    @Override
    public final int hashCode() {
        int hash = mediaCode.hashCode() * 31;
        return hash + Integer.hashCode(statusCode);
    }

    @Override
    public final String toString() {
        return "UpStatusInfo(mediaCode=" + mediaCode + ", statusCode=" + statusCode + ")";
    }
}
