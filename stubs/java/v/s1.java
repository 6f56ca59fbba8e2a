// Stand-in for camera-pipe's unopened camera state, under the name the merged code uses.
package v;

public class s1 extends j1_2 {
}
