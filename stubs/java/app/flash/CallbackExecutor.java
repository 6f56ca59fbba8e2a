// Stand-in for camera-pipe's request callback executor choice, under the name the merged code uses.
package app.flash;

public enum CallbackExecutor {
  DEFAULT
}
