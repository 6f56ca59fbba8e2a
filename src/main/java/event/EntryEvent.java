/*
 * A plain mutable holder: changing the fields notifies no one until notifyChanged is called.
 */
package event;

/** A pair of int values with a change listener; notifyChanged tells the listener the pair changed. */
public class EntryEvent {
    public int primary;
    public int secondary;
    public Runnable listener;

    public void notifyChanged() {
        // Read once, so a listener cleared concurrently is never called through null; with none
        // set, nothing happens.
        Runnable current = listener;
        if (current != null) {
            current.run();
        }
    }
}
