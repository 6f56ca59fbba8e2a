package app.camera;

/** Raised when the requested initial zoom cannot be applied to the bound camera. */
public final class ZoomException extends Exception {}
