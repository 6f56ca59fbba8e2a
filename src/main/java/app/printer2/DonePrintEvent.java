/*
 * Stateless print event for completion, exposed as one shared INSTANCE; PrintRetryTask recognises
 * it by instanceof.
 */
package app.printer2;

public final class DonePrintEvent extends PrintEvent {
    public static final DonePrintEvent INSTANCE = new DonePrintEvent();
}
