// Stand-in for a camera-pipe holder of a deferred task, under the name the merged code uses.
package app.core;

public class DeviceHolder {
  public Object task;
}
