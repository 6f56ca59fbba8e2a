// Stand-in for androidx.lifecycle.LifecycleOwner, under the name the merged code uses.
package androidx.lifecycle;

public interface r_2 {
}
