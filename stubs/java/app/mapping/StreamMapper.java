// Stand-in for a camera-pipe stream-to-closeable mapping, under the name the merged code uses.
package app.mapping;

public class StreamMapper {
  public final app.stream.StreamHolder streams;
  public final int kind;

  public StreamMapper(app.stream.StreamHolder streams, int kind) {
    this.streams = streams;
    this.kind = kind;
  }
}
