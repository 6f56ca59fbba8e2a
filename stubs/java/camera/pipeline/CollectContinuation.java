// Stand-in for a library internal, under the name the merged code uses.
package camera.pipeline;

public interface CollectContinuation {

}
