// Stand-in for kotlin.collections.ArrayDeque, under the name the merged code uses.
package collections;

public class PruningQueue extends d9.h_2 {
    public PruningQueue() {
    }
}
