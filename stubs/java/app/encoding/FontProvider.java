// Stand-in for emoji2's font-provider query, under the name the merged code uses: a loader for the request, none without one.
package app.encoding;

public final class FontProvider {
  private FontProvider() {
  }

  public static app.emoji.FontRequestResult query(Object request) {
    return request == null ? null : new app.emoji.FontRequestResult(new app.emoji.FontLoader(request));
  }
}
