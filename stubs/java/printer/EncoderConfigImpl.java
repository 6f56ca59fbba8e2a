// Stand-in for a library internal, under the name the merged code uses.
package printer;

public class EncoderConfigImpl {
  public Object activity;
  public Object context;
  public Object providerAuthority;
  public Object immutabilityFlag;
  public java.io.File shareCacheFolder() { return null; }
  public static String mimeTypePrefix(java.lang.String p0) { return null; }
}
