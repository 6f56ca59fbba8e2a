// Stand-in for CameraX's DeferrableSurface under a second name the merged code uses; the same type as h0.g1_2.
package app.core;

public class DeferrableSurface extends h0.g1_2 {
}
