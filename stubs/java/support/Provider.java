// Stand-in for CameraX's quirk-settings provider, under the name the merged code uses.
package support;

public interface Provider {
  Object get();
}
