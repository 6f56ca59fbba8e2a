// Stand-in for a library internal, under the name the merged code uses.
package surface;

public enum PaperType {
  PRIV, YUV;
}
