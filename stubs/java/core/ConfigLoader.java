// Stand-in for CameraX's quirk-settings observer, under the name the merged code uses: hands new settings to its loader.
package core;

public class ConfigLoader {
  public final app.print.Defaults defaults;
  public final int kind;

  public ConfigLoader(app.print.Defaults defaults, int kind) {
    this.defaults = defaults;
    this.kind = kind;
  }

  public void accept(Object settings) {
    defaults.apply(settings);
  }
}
