// Stand-in for a library internal, under the name the merged code uses.
package app.futures;

public interface Futures {
  public static app.futures.FutureResult create(app.recording.RecordingSession p0) { return null; }
  public static app.futures.FutureResult create(app.mapping.StreamMapper p0) { return null; }
}
