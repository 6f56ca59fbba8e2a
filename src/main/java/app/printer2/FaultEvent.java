/*
 * Print event carrying a fault message, compared and hashed by that message alone. PrintRetryTask
 * logs the message and stops monitoring when it receives one. equals and hashCode dereference
 * message, so it must be non-null.
 */
package app.printer2;

public final class FaultEvent extends PrintEvent {
    public final String message;

    public FaultEvent(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FaultEvent)) return false;
        return message.equals(((FaultEvent) other).message);
    }

    @Override
    public final int hashCode() {
        return message.hashCode();
    }

    @Override
    public final String toString() {
        return "Fault(message=" + message + ")";
    }
}
