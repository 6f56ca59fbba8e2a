// Stand-in for a CameraX internal held by app.print.s1, under the name the merged code uses.
package app.print;

public class h2_2 {
}
