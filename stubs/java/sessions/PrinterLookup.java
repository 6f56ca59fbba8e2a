// Stand-in for a lookup by name that the merged code calls (its implementer is not in the tree), under the name the merged code uses.
package sessions;

public interface PrinterLookup {
    Object lookup(String key);
}
