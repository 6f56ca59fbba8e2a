// Stand-in for kotlin.Pair, under the name the merged code uses.
package tuples;

public class KeyValuePair extends common.ValuePair {
    public KeyValuePair(Object first, Object second) {
        super(first, second);
    }
}
