// Stand-in for a library internal, under the name the merged code uses.
package core;

public class ConfigLoader {
  public ConfigLoader(app.print.Defaults p0, int p1) { }
}
