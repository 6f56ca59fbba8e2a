// Stand-in for a CameraX holder, under the name the merged code uses: h is the held object.
package app.print;

public class s1 {
  public Object h;
}
