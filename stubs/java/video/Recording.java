// Stand-in for a library internal, under the name the merged code uses.
package video;

public class Recording {
  public java.util.Set keys() { return null; }
  public java.util.List listFor(int p0) { return null; }
}
