// Stand-in for a library internal, under the name the merged code uses.
package d8;

public class h0_2 extends RuntimeException {

}
