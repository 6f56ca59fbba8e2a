// Stand-in for a camera plug-in pigeon proxy API, under the name the merged code uses: a is its registrar.
package x8;

public class c_2 {
  public final d0_2 a;

  public c_2(d0_2 a) {
    this.a = a;
  }
}
