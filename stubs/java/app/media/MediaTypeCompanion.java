// Stand-in for the image picker's MediaType companion (ofRaw), under the name the merged code uses.
package app.media;

public final class MediaTypeCompanion {
  public MediaType ofRaw(int raw) {
    for (MediaType type : MediaType.values()) {
      if (type.getRaw() == raw) {
        return type;
      }
    }
    return null;
  }
}
