// Stand-in for kotlin.Pair, under the name the merged code uses.
package app.model;

public class Pair extends common.ValuePair {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
