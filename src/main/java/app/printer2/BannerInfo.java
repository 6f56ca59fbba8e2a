/*
 * Immutable value describing a printer by manufacturer, model, dpi and maximum width in
 * millimetres, with equality over all four fields. equals and hashCode dereference manufacturer
 * and model, so both must be non-null; dpi and maxWidthMm may be null.
 */
package app.printer2;

public final class BannerInfo {
    public final String manufacturer;
    public final String model;
    public final Integer dpi;
    public final Integer maxWidthMm;

    public BannerInfo(String manufacturer, String model, Integer dpi, Integer maxWidthMm) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.dpi = dpi;
        this.maxWidthMm = maxWidthMm;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BannerInfo)) return false;
        BannerInfo o = (BannerInfo) other;
        if (!manufacturer.equals(o.manufacturer)) return false;
        if (!model.equals(o.model)) return false;
        if (!q9.h_2.a(dpi, o.dpi)) return false;
        if (!q9.h_2.a(maxWidthMm, o.maxWidthMm)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and a null dpi or maxWidthMm
        // adds 0.
        int hash = (manufacturer.hashCode() * 31 + model.hashCode()) * 31;
        hash = (hash + (dpi != null ? dpi.hashCode() : 0)) * 31;
        return hash + (maxWidthMm != null ? maxWidthMm.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "UpBannerInfo(manufacturer=" + manufacturer + ", model=" + model + ", dpi=" + dpi + ", maxWidthMm=" + maxWidthMm + ")";
    }
}
