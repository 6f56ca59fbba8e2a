// Stand-in for kotlin.Unit, under the name the merged code uses.
package c9;

public class n_2 implements core.Unit, core.UnitValue, core.VoidResult, app.lang.Unit, base.UnitValue, runtime.Done {
    public static final n_2 a = new n_2();

    private n_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
