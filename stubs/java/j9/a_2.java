// Stand-in for kotlin.enums.EnumEntries, under the name the merged code uses.
package j9;

public interface a_2<E> extends java.util.List<E> {
}
