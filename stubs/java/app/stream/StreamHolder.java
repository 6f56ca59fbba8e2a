// Stand-in for a camera-pipe stream holder, under the name the merged code uses.
package app.stream;

public class StreamHolder {
}
