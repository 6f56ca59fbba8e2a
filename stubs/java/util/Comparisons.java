// Stand-in for kotlin.comparisons.ComparisonsKt.compareValues, under the name the merged code uses.
package util;

public class Comparisons {
    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
