// Stand-in for a library internal, under the name the merged code uses.
package settings;

public class ConfigRegistry {
  public static video.Defaults defaults;
}
