// Stand-in for a camera-pipe holder of a job, under the name the merged code uses: h the job.
package k7;

public class c_2 {
  public Object h;
}
