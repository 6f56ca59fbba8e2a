// Stand-in for a library internal, under the name the merged code uses.
package graph;

public interface Closeable2 {

}
