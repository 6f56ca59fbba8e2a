// Stand-in for a library internal, under the name the merged code uses.
package u;

public class f1_2 {

}
