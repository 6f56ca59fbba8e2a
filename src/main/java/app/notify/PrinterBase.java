/*
 * Empty abstract base type with no members of its own.
 */
package app.notify;

public abstract class PrinterBase {
}
