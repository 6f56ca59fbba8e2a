// Stand-in for the camera plug-in's video capture settings message, under the name the merged code uses.
package config;

public class EncoderConfig {
  public Object durationMs;
  public Object captureMode;
  public Object quality;
  public Object width;
  public Object height;
  public Object bitrate;
  public Object frameRate;
}
