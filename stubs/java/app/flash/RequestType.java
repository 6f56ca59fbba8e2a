// Stand-in for camera-pipe's request type, under the name the merged code uses.
package app.flash;

public enum RequestType {
  DEFAULT
}
