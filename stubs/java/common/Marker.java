// Stand-in for a library marker interface (its role is not visible in the merged code), under the name the merged code uses.
package common;

public interface Marker {
}
