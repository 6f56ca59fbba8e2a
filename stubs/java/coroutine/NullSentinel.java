// Stand-in for kotlinx.coroutines.internal.Symbol, under the name the merged code uses.
package coroutine;

public class NullSentinel {
    public final String symbol;
    public final int kind;

    public NullSentinel(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
