// Stand-in for a library internal, under the name the merged code uses.
package u;

public interface j_2 {

}
