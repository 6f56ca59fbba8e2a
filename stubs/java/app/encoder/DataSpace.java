// Stand-in for a library internal, under the name the merged code uses.
package app.encoder;

public class DataSpace {
  public static Object UNSPECIFIED;
  public static app.encoder.DataSpace STANDARD;
}
