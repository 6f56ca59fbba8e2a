// Stand-in for a library internal, under the name the merged code uses.
package video;

public interface Recording {
  java.util.Set keys();
  java.util.List listFor(int p0);
}
