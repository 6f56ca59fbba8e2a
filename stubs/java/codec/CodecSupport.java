// Stand-in for a library internal, under the name the merged code uses.
package codec;

public class CodecSupport {
  public CodecSupport(java.util.LinkedHashMap p0) { }
}
