package app.printer2;

/**
 * Holds one driver reference, set once at construction and never reassigned.
 */
public final class SourceHolder {
    public final SdkPrinterDriver source;

    public SourceHolder(SdkPrinterDriver source) {
        this.source = source;
    }
}
