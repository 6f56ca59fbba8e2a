// Stand-in for androidx.arch.core.internal.SafeIterableMap (androidx.arch.core:core-common), under the name the merged code uses.
package j;

public class f<K, V> extends androidx.arch.core.internal.SafeIterableMap<K, V> {
}
