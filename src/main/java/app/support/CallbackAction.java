package app.support;

/**
 * A no-argument action of the BLE set-up (the write queue's Handler factory, the MTU-wait
 * timeout's log step): ScannerSettingsFactory kinds 9 and 10 implement it.
 */
public interface CallbackAction extends p9.a_2 {
}
