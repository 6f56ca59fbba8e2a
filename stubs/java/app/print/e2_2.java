// Stand-in for a library internal, under the name the merged code uses.
package app.print;

public class e2_2 {
  public Object a;
  public android.view.OrientationEventListener b;
  public java.util.Set c;
  public int d;
}
