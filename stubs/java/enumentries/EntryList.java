// Stand-in for kotlin.enums.EnumEntries, under the name the merged code uses.
package enumentries;

public interface EntryList extends java.util.List<Object> {
}
