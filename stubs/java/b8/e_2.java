// Stand-in for a library internal, under the name the merged code uses.
package b8;

public class e_2 {

}
