// Stand-in for CameraX's OutputFileResults, under the name the merged code uses.
package j5;

public class h_2 {
}
