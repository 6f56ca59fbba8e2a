// Stand-in for a camera-pipe resource request, under the name the merged code uses.
package app.resources;

public class ResourceRequest {
}
