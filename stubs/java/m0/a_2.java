// Stand-in for a library internal, under the name the merged code uses.
package m0;

public interface a_2 {

}
