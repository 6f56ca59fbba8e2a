// Stand-in for camera-pipe's camera state value, under the name the merged code uses.
package v;

public class a_2 {
}
