// Stand-in for a library internal, under the name the merged code uses.
package y2;

public interface j_2 {

}
