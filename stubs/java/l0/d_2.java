// Stand-in for a library internal, under the name the merged code uses.
package l0;

public class d_2 {

}
