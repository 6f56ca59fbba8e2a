// Stand-in for the owner a camera-video recording event belongs to, under the name the merged code uses.
package app.printing;

public class RequestOwner {
}
