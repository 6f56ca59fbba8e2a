// Stand-in for a CameraX surface-combination list, under the name the merged code uses.
package app.core;

import java.util.ArrayList;

public class SurfaceConfigList extends ArrayList<Object> {
}
