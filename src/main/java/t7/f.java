package t7;

/** ScanContinuation's name for a holder of a printer link (kind 6 reads it until it comes back empty). */
public class f {
    public final r7.e_2 a;

    public f(r7.e_2 a) {
        this.a = a;
    }
}
