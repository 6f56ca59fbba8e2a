// Stand-in for the scanner plug-in's "no camera" exception, under the name the merged code uses.
package d8;

public class h0_2 extends RuntimeException {
}
