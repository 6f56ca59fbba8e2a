// Stand-in for a library internal, under the name the merged code uses.
package camerax;

public class PigeonApi {
  public Object registrar;
}
