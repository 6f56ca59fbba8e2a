// Stand-in for kotlin.Pair, under the name the merged code uses.
package c9;

/**
 * Lacks component1, component2 and copy, which kotlin.Pair has as a data class.
 */
public class g_2 implements java.io.Serializable {
    public final Object a;
    public final Object b;

    public g_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    public final Object getFirst() {
        return a;
    }

    public final Object getSecond() {
        return b;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof g_2)) return false;
        g_2 pair = (g_2) other;
        return java.util.Objects.equals(a, pair.a) && java.util.Objects.equals(b, pair.b);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(a) * 31 + java.util.Objects.hashCode(b);
    }

    @Override
    public String toString() {
        return "(" + a + ", " + b + ")";
    }
}
