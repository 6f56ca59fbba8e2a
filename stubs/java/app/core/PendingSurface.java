// Stand-in for camera-video's pending (deferrable) encoder surface, under the name the merged code uses.
package app.core;

public class PendingSurface {
}
