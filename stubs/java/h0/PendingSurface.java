// Stand-in for a library internal, under the name the merged code uses.
package h0;

public interface PendingSurface {

}
