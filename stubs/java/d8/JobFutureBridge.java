// Stand-in for the scanner plug-in's job-to-future bridge: completes the completer when the job ends (kind 3).
package d8;

import java.util.concurrent.CancellationException;

public class JobFutureBridge implements p9.l_2 {
  public final l1.i_2 completer;
  public final int kind;

  public JobFutureBridge(l1.i_2 completer, int kind) {
    this.completer = completer;
    this.kind = kind;
  }

  @Override
  public Object f(Object cause) {
    if (cause == null) {
      completer.a(null);
    } else if (cause instanceof CancellationException) {
      completer.b();
    } else {
      completer.c((Throwable) cause);
    }
    return c9.n_2.a;
  }
}
