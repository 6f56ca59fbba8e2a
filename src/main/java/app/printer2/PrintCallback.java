/*
 * Given a status string, records the job as printing in the channel's PrintJobStore. The record
 * also carries the device id, job name, copy count and the Long held in timing.a, and the method
 * then returns c9.n_2.a. The two kind branches make the same call.
 */
package app.printer2;

public final class PrintCallback implements p9.l_2 {
    public final int kind;
    public final CommandChannel printer;
    public final String deviceId;
    public final String jobName;
    public final int copies;
    /**
     * Read inside f rather than copied in the constructor, so any change to timing.a made before
     * the callback fires is what gets stored.
     */
    public final q9.m_2 timing;

    public PrintCallback(CommandChannel printer, String deviceId, String jobName, int copies, q9.m_2 timeRef, int i) {
        this.kind = i;
        this.printer = printer;
        this.deviceId = deviceId;
        this.jobName = jobName;
        this.copies = copies;
        this.timing = timeRef;
    }

    @Override
    public final Object f(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    // The argument is cast to String, so passing any other type throws
                    // ClassCastException before the store is touched.
                    String str = (String) obj;
                    PrintJobStore store = printer.store();
                    Integer copiesValue = copies;
                    Long startedAt = timing.a;
                    store.setJobState(this.deviceId, jobName, "printing", str, copiesValue, startedAt);
                    break;
                }
            default:
                {
                    String str2 = (String) obj;
                    PrintJobStore store = printer.store();
                    Integer copiesValue = copies;
                    Long startedAt = timing.a;
                    store.setJobState(this.deviceId, jobName, "printing", str2, copiesValue, startedAt);
                    break;
                }
        }
        return c9.n_2.a;
    }
}
