// Stand-in for a library internal, under the name the merged code uses.
package app.config;

public class ConfigResult {
  public app.core.ConfigFormat profile;
  public String mimeType;
}
