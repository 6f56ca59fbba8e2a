// Stand-in for a library internal, under the name the merged code uses.
package app.mapping;

public class StreamMapper {
  public StreamMapper(app.stream.StreamHolder p0, int p1) { }
}
