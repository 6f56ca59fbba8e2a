// Stand-in for kotlin.Pair, under the name the merged code uses.
package base;

public class ValuePair extends common.ValuePair {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
