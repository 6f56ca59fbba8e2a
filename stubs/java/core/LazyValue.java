// Stand-in for kotlin.Lazy, under the name the merged code uses.
package core;

public interface LazyValue extends kotlin.Lazy<Object> {
}
