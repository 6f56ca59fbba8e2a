// Stand-in for a camera plug-in proxy-API owner, under the name the merged code uses: a is its registrar; streamInfo the latest stream info.
package x8;

public class f2_2 {
  public final d0_2 a;
  public volatile app.printing.StreamInfo streamInfo;

  public f2_2(d0_2 a) {
    this.a = a;
  }
}
