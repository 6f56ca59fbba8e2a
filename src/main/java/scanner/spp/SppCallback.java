/*
 * Posted runnable with two behaviours chosen by mode: retry Bluetooth discovery with two int
 * arguments, or copy two ints into an EntryEvent.
 */
package scanner.spp;

import android.bluetooth.BluetoothAdapter;

import com.weltetra.scannersdk.adapter.spp.SppManager;

import event.EntryEvent;

public final class SppCallback implements Runnable {
  public final int mode; // 0: SppManager.retryDiscoveryStart, otherwise: EntryEvent update
  public final Object target;
  public final int first;
  public final int second;

  public SppCallback(Object target, int first, int second, int mode) {
    this.mode = mode;
    this.target = target;
    this.first = first;
    this.second = second;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        {
          {
            SppManager.retryDiscoveryStart((BluetoothAdapter) target, first, second);
          }
          break;
        }
      default:
        {
          EntryEvent event = (EntryEvent) target;
          // Compares each field first and calls notifyChanged once, only if at least one value
          // differed; e.g. primary 3 to 3 and secondary 1 to 2 updates secondary and notifies
          // once, while 3 to 3 and 2 to 2 notifies nothing.
          boolean changed = false;
          if (first != event.primary) {
            event.primary = first;
            changed = true;
          }
          if (second != event.secondary) {
            event.secondary = second;
            changed = true;
          }
          if (changed) event.notifyChanged();
          break;
        }
    }
  }
}
