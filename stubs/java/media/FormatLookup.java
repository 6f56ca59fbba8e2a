// Stand-in for a library internal, under the name the merged code uses.
package media;

public class FormatLookup {
  public static java.util.HashMap map;
}
