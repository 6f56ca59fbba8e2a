// Stand-in for kotlin.sequences.Sequence, under the name the merged code uses.
package v9;

public interface b_2 extends kotlin.sequences.Sequence<Object> {
}
