// Stand-in for a library internal, under the name the merged code uses.
package k;

public interface a_2 {

}
