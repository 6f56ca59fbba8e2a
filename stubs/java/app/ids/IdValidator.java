// Stand-in for a holder R8 merged from library code (its role is not visible in the merged code), under the name the merged code uses: the value it holds.
package app.ids;

public final class IdValidator {
    public Object current;
}
