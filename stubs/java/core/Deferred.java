// Stand-in for kotlin.Lazy, under the name the merged code uses.
package core;

public interface Deferred extends kotlin.Lazy<Object> {
}
