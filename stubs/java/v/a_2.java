// Stand-in for a library internal, under the name the merged code uses.
package v;

public class a_2 {

}
