// Stand-in for a library internal, under the name the merged code uses.
package app.print;

public class CameraManagerHolder {
  public Object setMessageHandler(Object p0) { return null; }
  public Object dispatch(app.source.EntryEvent p0, java.util.Map.Entry p1) { return null; }
}
