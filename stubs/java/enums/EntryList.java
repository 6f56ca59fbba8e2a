// Stand-in for kotlin.enums.EnumEntries, under the name the merged code uses.
package enums;

public interface EntryList extends java.util.List<Object> {
}
