// Stand-in for the printing plug-in's print-job runner, under the name the merged code uses: callback b, Android print job c.
package ia;

import android.print.PrintJob;

public class f {
  public final v6.f0_2 b;
  public PrintJob c;

  public f(v6.f0_2 b) {
    this.b = b;
  }
}
