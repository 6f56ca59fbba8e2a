// Stand-in for kotlin.Pair, under the name the merged code uses.
package c9;

/** Under app.model.Pair too: the PDF save pair made as c9.Pair is read back as app.model.Pair. */
public class Pair extends app.model.Pair {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
