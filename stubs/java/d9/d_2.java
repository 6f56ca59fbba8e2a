// Stand-in for kotlin.collections.AbstractCollection, under the name the merged code uses.
package d9;

public abstract class d_2 extends kotlin.collections.AbstractCollection<Object> {
}
