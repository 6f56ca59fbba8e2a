// Stand-in for a library internal, under the name the merged code uses.
package app.resources;

public interface ResourceRequest {

}
