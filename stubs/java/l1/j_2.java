// Stand-in for a library internal, under the name the merged code uses.
package l1;

public interface j_2 {

}
