// Stand-in for a library internal, under the name the merged code uses.
package camerasession;

public interface CameraSurface {

}
