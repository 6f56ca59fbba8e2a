// Stand-in for camera-pipe's open camera state, under the name the merged code uses.
package v;

public class m1_2 extends j1_2 {
}
