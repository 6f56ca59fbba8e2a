// Stand-in for a library internal, under the name the merged code uses.
package m;

public class z_2 {

}
