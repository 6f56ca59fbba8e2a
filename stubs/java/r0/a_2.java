// Stand-in for a library internal, under the name the merged code uses.
package r0;

public class a_2 {

}
