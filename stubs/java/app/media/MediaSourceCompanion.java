// Stand-in for the image picker's MediaSource companion (ofRaw), under the name the merged code uses.
package app.media;

public final class MediaSourceCompanion {
  public MediaSource ofRaw(int raw) {
    for (MediaSource source : MediaSource.values()) {
      if (source.getRaw() == raw) {
        return source;
      }
    }
    return null;
  }
}
