// Stand-in for kotlin.enums.EnumEntries, under the name the merged code uses.
package entries;

public interface EntryList<E> extends java.util.List<E> {
}
