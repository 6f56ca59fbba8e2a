// Stand-in for kotlin.Lazy, under the name the merged code uses.
package base;

public interface LazyValue extends kotlin.Lazy<Object> {
}
