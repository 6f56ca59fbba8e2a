// Stand-in for a library internal, under the name the merged code uses.
package surface;

public class PaperType {
  public static surface.PaperType PRIV;
  public static surface.PaperType YUV;
}
