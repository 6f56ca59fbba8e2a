// Stand-in for a camera session surface (the base of every DeferrableSurface), under the name the merged code uses.
package camerasession;

public class CameraSurface {
}
