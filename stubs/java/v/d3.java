// Stand-in for a camera-pipe holder of a job, under the name the merged code uses: b is the job.
package v;

public class d3 {
  public final y9.n1_2 b;

  public d3(y9.n1_2 b) {
    this.b = b;
  }
}
