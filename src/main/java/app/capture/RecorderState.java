/*
 * Five constants in declared order, IDLE to RELEASED; entries wraps values().
 */
package app.capture;

public enum RecorderState {
    IDLE,
    CONFIGURED,
    STARTED,
    STOPPED,
    RELEASED,;

    private static final enums.EntryList entries = new enums.EnumEntriesImpl(values());
}
