// Stand-in for a CameraX surface-processor query, under the name the merged code uses.
package r0;

public class a_2 {
}
