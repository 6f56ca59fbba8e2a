// Stand-in for a camera-pipe holder of a pending job, under the name the merged code uses: j is the job.
package app.flash;

public class h2_2 {
  public Object j;
}
