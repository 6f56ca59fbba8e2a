// Stand-in for a library internal, under the name the merged code uses.
package video;

public class SampleComparator {
  public SampleComparator(int p0) { }
}
