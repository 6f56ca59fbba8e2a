// Stand-in for kotlin.enums.EnumEntries, under the name the merged code uses.
package enums;

public interface EntryList<E> extends java.util.List<E> {
}
