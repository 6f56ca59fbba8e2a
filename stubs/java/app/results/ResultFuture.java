// Stand-in for a Guava ListenableFuture as camera-video passes it on, under the name the merged code uses.
package app.results;

import java.util.concurrent.CompletableFuture;

/**
 * There is no addListener, unlike ListenableFuture.
 */
public class ResultFuture extends CompletableFuture<Object> {
}
