// Stand-in for com.google.mlkit.vision.barcode.BarcodeScannerOptions (ML Kit): the formats to report, as ML Kit's format bits.
package com.google.mlkit.vision.barcode;

public final class BarcodeScannerOptions {
    private final int barcodeFormats;

    private BarcodeScannerOptions(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }

    public int getBarcodeFormats() {
        return barcodeFormats;
    }

    public static final class Builder {
        private int barcodeFormats;

        /**
         * Takes one value, where ML Kit's builder also ORs in further format arguments.
         */
        public Builder setBarcodeFormats(int format) {
            this.barcodeFormats = format;
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(barcodeFormats);
        }
    }
}
