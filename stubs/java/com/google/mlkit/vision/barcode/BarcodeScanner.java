// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanner (ML Kit).
package com.google.mlkit.vision.barcode;

import java.io.Closeable;

import com.google.mlkit.vision.common.InputImage;

public interface BarcodeScanner extends Closeable {
    /** Decodes the image; the task completes with a List of Barcode, or with the failure. */
    d6.Task process(InputImage image);

    @Override
    void close();
}
