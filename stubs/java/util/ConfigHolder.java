// Stand-in for androidx.core.util.Consumer (AndroidX), under the name the merged code uses.
package util;

public interface ConfigHolder {
    void accept(Object value);
}
