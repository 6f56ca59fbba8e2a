// Stand-in for com.google.mlkit.vision.barcode.ZoomSuggestionOptions (ML Kit), for its ZoomCallback.
package com.google.mlkit.vision.barcode;

public final class ZoomSuggestionOptions {
    private ZoomSuggestionOptions() {
    }

    public interface ZoomCallback {
        boolean setZoom(float zoomRatio);
    }
}
