// Stand-in for kotlin.Lazy, under the name the merged code uses.
package common;

public interface LazyValue extends kotlin.Lazy<Object> {
}
