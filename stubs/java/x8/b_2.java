// Stand-in for an instance a camera plug-in pigeon proxy API creates for Dart, under the name the merged code uses.
package x8;

public class b_2 {
  public final c_2 api;

  public b_2(c_2 api) {
    this.api = api;
  }
}
