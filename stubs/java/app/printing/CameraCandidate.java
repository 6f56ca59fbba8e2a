// Stand-in for a library internal, under the name the merged code uses.
package app.printing;

public class CameraCandidate {
  public java.lang.Iterable sizes;
  public static app.printing.CameraCandidate DEFAULT;
  public static java.util.List candidates;
}
