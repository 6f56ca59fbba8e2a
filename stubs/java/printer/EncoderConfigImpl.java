// Stand-in for a library internal, under the name the merged code uses.
package printer;

public abstract class EncoderConfigImpl {
  public Object activity;
  public Object context;
  public Object providerAuthority;
  public Object immutabilityFlag;
  public abstract java.io.File shareCacheFolder();
  public static String mimeTypePrefix(java.lang.String p0) { return null; }
}
