// Stand-in for kotlin.sequences.SequencesKt.asSequence, under the name the merged code uses.
package v9;

public class c_2 {
    public static b_2 a(java.util.Iterator iterator) {
        kotlin.sequences.Sequence sequence = kotlin.sequences.SequencesKt.asSequence(iterator);
        return sequence::iterator;
    }
}
