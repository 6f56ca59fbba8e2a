/*
 * A small immutable value: the constructor sets the index once and nothing changes it afterwards.
 */
package fileselector.plugin;

/** What ScannerSettingsFactory kinds 0, 17 and its default produce: a value carrying its index (0, 1, 2). */
public final class IndexedFactory {
    public final int index;

    public IndexedFactory(int index) {
        this.index = index;
    }
}
