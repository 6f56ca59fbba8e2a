// Stand-in for the camera plug-in's pigeon FlutterError, under the name the merged code uses: code a, message b, details c.
package x8;

public class s_2 extends RuntimeException {
  public final String a;
  public final String b;
  public final Object c;

  public s_2(String a, String b, Object c) {
    super(b);
    this.a = a;
    this.b = b;
    this.c = c;
  }
}
