// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanning (ML Kit): its scanners decode with ZXing.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingBarcodeScanner(options.getBarcodeFormats());
    }
}
