/*
 * Gives set types Set equality and hashing: equal when sizes match and this contains all of the
 * other set, hash being the sum of element hashes with null as zero.
 */
package app.notify;

import java.util.Set;

public abstract class ImmutableSetBase extends ImmutableCollection implements Set {
    public transient ImmutableListBase listView;

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof Set) {
            try {
                if (size() == ((Set) object).size() && containsAll((Set) object)) {
                    return true;
                }
                return false;
            } catch (ClassCastException | NullPointerException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        for (Object nullable : this) {
            hashCode += nullable != null ? nullable.hashCode() : 0;
        }
        return hashCode;
    }
}
