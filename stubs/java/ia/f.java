// Stand-in for a library internal, under the name the merged code uses.
package ia;

public class f {
  public v6.f0_2 b;
  public android.print.PrintJob c;
}
