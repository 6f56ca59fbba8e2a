// Stand-in for kotlin.Pair, under the name the merged code uses.
package common;

public class ValuePair extends c9.g_2 {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        super(first, second);
        this.first = first;
        this.second = second;
    }
}
