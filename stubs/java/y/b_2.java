// Stand-in for a library internal, under the name the merged code uses.
package y;

public interface b_2 {

}
