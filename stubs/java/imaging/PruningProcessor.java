// Stand-in for a camera-pipe pruning processor, under the name the merged code uses: its queue, channel and prune callback.
package imaging;

public class PruningProcessor {
  public final Object queue;
  public final Object channel;
  public final Object onPrune;

  public PruningProcessor(Object queue, Object channel, Object onPrune) {
    this.queue = queue;
    this.channel = channel;
    this.onPrune = onPrune;
  }
}
