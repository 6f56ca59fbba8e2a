package app.printer2;

/** A print-completion event read from the printer: DonePrintEvent or FaultEvent. */
public abstract class PrintEvent {
}
