// Stand-in for a lookup by name that the merged camera code calls (its implementer is not in the tree).
package sessions;

public interface NameLookup {
    Object lookup(String key);
}
