// Stand-in for camera-video's encoder size support, under the name the merged code uses.
package hardware;

public interface SizeSupport {
  boolean supports(int width, int height);
}
