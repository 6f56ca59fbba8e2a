// Stand-in for com.google.common.collect.ImmutableCollection (Guava, as shaded in Play services), under the name the merged code uses.
package app.notify;

import java.util.AbstractCollection;

public abstract class ImmutableCollection extends AbstractCollection {
    protected ImmutableCollection() {
    }
}
