// Stand-in for a library internal, under the name the merged code uses.
package printing;

public class RenderHost {
  public android.content.Context context;
}
