// Stand-in for the scanner plug-in's LiveData observer, under the name the merged code uses: hands each value to its function.
package app.camera;

public class ObserverAdapter implements androidx.lifecycle.b0_2 {
  public final p9.l_2 function;

  public ObserverAdapter(p9.l_2 function) {
    this.function = function;
  }

  @Override
  public void a(Object value) {
    function.f(value);
  }
}
