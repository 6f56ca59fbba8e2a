// Stand-in for a library internal, under the name the merged code uses.
package codec;

public class CodecGroup {
  public CodecGroup(int p0, java.util.Map p1) { }
  public void register(java.util.List p0, java.util.List p1) {}
}
