// Stand-in for com.google.mlkit.vision.common.InputImage (ML Kit), holding a bitmap and its rotation.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

/**
 * Holds only bitmaps, where ML Kit's InputImage is also built from media images, byte arrays, byte
 * buffers and file paths.
 */
public final class InputImage {
    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        if (rotationDegrees != 0 && rotationDegrees != 90 && rotationDegrees != 180 && rotationDegrees != 270) {
            throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        }
        return new InputImage(bitmap, rotationDegrees);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
