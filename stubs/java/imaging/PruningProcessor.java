// Stand-in for a library internal, under the name the merged code uses.
package imaging;

public class PruningProcessor {
  public Object queue;
  public Object channel;
  public Object onPrune;
}
