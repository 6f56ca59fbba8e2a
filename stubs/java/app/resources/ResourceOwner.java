// Stand-in for a camera-pipe resource owner, under the name the merged code uses.
package app.resources;

public class ResourceOwner {
}
