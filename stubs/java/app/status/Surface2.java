// Stand-in for a camera-pipe graph surface, under the name the merged code uses.
package app.status;

public class Surface2 {
}
