// Stand-in for kotlin.Result.Failure, under the name the merged code uses.
package c9;

public class h_2 implements java.io.Serializable {
    public final Throwable a;

    public h_2(Throwable exception) {
        this.a = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof h_2 && kotlin.jvm.internal.Intrinsics.areEqual(a, ((h_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + a + ")";
    }
}
