// Stand-in for camera-video's encoder profile (VideoProfileProxy), under the name the merged code uses.
package app.core;

public class ConfigFormat {
}
