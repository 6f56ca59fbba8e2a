// Stand-in for a library internal, under the name the merged code uses.
package app.source;

public class SourceProxy {
  public java.util.Map delegate;
  public boolean active;
}
