// Stand-in for a library internal, under the name the merged code uses.
package app.print;

public interface CameraIdKey {

}
