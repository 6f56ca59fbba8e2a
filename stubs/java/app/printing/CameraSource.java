// Stand-in for a library internal, under the name the merged code uses.
package app.printing;

public interface CameraSource {

}
