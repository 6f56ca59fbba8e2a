// Stand-in for camera-pipe's default settings, under the name the merged code uses.
package video;

public class Defaults {
}
