// Stand-in for a camera-pipe holder of a job, under the name the merged code uses.
package app.flash;

public class JobHolder {
  public final y9.n1_2 job;

  public JobHolder(y9.n1_2 job) {
    this.job = job;
  }
}
