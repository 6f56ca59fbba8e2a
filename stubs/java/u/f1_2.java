// Stand-in for a camera-pipe graph event, under the name the merged code uses.
package u;

public class f1_2 {
}
