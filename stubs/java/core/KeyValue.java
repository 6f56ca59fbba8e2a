// Stand-in for kotlin.Pair, under the name the merged code uses.
package core;

public class KeyValue extends common.ValuePair {
    public KeyValue(Object first, Object second) {
        super(first, second);
    }
}
