package app.printer2;

/** The printer byte transport under the name NotificationBridge implements: the same thing as Transport. */
public interface ByteConnection extends Transport {
}
