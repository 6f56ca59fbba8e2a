// Stand-in for a camera-pipe holder of a job, under the name the merged code uses: c the job.
package app.flash;

public class JobHolder {
  public final y9.n1_2 c;

  public JobHolder(y9.n1_2 c) {
    this.c = c;
  }
}
