// Stand-in for a library internal, under the name the merged code uses.
package app.supply;

public class EncoderConfigSource {
  public Object get() { return null; }
}
