/*
 * Owns one Bluetooth SPP link: SppTask connects a socket, sets connected and calls startReader,
 * whose read thread feeds packets to native code, while write sends outbound bytes. The state
 * holder and the connected and closed flags are shared with those threads; stop tears down
 * silently, disconnect tears down and reports once to SppManager and the JNI layer, and both end
 * in closeSocket.
 */
package scanner.spp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.weltetra.scannersdk.adapter.spp.SppManager;
import com.weltetra.scannersdk.jni.ScannerJni;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import scanner.session.SessionManager;

import util.Callback;

/**
 * Обёртка над SPP-соединением: владеет {@link BluetoothSocket}, читает входящий поток в отдельном
 * потоке и доставляет пакеты в JNI.
 */
public final class SppConnection implements Connection {

  /**
   * Standard Serial Port Profile service UUID.
   */
  public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

  public final BluetoothDevice device;
  public final String deviceName;

  public final AtomicBoolean connected = new AtomicBoolean(false);
  /**
   * Set by stop and disconnect; once true, the read loop exits and disconnect skips notification.
   */
  public final AtomicBoolean closed = new AtomicBoolean(false);

  /** Гарантирует, что уведомление об отключении отправляется только один раз. */
  public final AtomicBoolean disconnectNotified = new AtomicBoolean(false);

  /**
   * Holds the ConnectionState and doubles as the monitor for every state transition.
   */
  public final Callback state;

  /**
   * Tears down without notifying anyone: since closed becomes true, a later disconnect from the
   * read thread or a failed write returns before logging or callbacks.
   */
  public void stop() {
    synchronized (state) {
      if ((ConnectionState) state.value != ConnectionState.TERMINATED) {
        state.value = ConnectionState.TERMINATED;
      }
    }
    closed.set(true);
    connected.set(false);
    closeSocket();
  }

  /**
   * Закрывает сокет с защитой от гонки между readThread (нормальный disconnect) и write
   * (I/O ошибка).
   */
  public synchronized void closeSocket() {
    try {
      if (socket != null) socket.close();
    } catch (Throwable ignored) {
    }
    socket = null;
  }

  public volatile BluetoothSocket socket;

  /**
   * State is forced to TERMINATED before the guards; the closed check and the compare-and-set then
   * let only the first call log and notify. Codes passed in: 0 end of stream, -2001 connect, -2002
   * read or reader start, -2003 write I/O, -2004 permission.
   */
  public void disconnect(int platformError) {
    synchronized (state) {
      if ((ConnectionState) state.value != ConnectionState.TERMINATED) {
        state.value = ConnectionState.TERMINATED;
      }
    }
    if (closed.get()) return;
    if (!disconnectNotified.compareAndSet(false, true)) return;
    closed.set(true);
    connected.set(false);
    closeSocket();
    String reason = "SPP disconnected: " + deviceName + " platformError=" + platformError;
    try {
      Log.d("ScannerSdk", reason);
    } catch (Throwable ignored) {
    }
    SessionManager.logger.log(reason);
    SppManager.INSTANCE.onDisconnected(deviceName, this);
    ScannerJni.INSTANCE.nativeOnSppDisconnected(deviceName, platformError);
  }

  public SppConnection(BluetoothDevice device, String deviceName) {
    this.device = device;
    this.deviceName = deviceName;
    Callback holder = new Callback(4, false);
    holder.value = ConnectionState.CREATED;
    state = holder;
  }

  /** Поток SPP считается доставленным, когда write(byte[]) и flush() вернули без исключения. */
  public boolean write(byte[] data) {
    // Empty arrays, and writes before connect or after teardown, are refused by returning false.
    if (!connected.get() || data.length == 0) return false;
    // Read once into a local because closeSocket may null the field from another thread.
    BluetoothSocket socketLocal = socket;
    if (socketLocal == null) return false;
    try {
      socketLocal.getOutputStream().write(data);
      socketLocal.getOutputStream().flush();
      return true;
    } catch (IOException e) {
      String reason =
          "SPP write failed device="
              + deviceName
              + " error="
              + (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName());
      try {
        Log.e("ScannerSdk", reason);
      } catch (Throwable ignored) {
      }
      SessionManager.logger.log(reason);
      disconnect(-2003);
      return false;
    } catch (SecurityException e) {
      String reason =
          "SPP write denied device="
              + deviceName
              + " error="
              + (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName());
      try {
        Log.e("ScannerSdk", reason);
      } catch (Throwable ignored) {
      }
      SessionManager.logger.log(reason);
      disconnect(-2004);
      return false;
    }
  }

  public boolean startReader(BluetoothSocket s) {
    // Daemon so the read thread cannot keep the process alive; it is built before the lock but
    // only started after the CREATED check.
    Thread readThread = new Thread(new SppTask(this, s, 1), "ScannerSdk-SppRead-".concat(deviceName));
    readThread.setDaemon(true);

    // Only a CREATED connection may start a reader, so a second call or a call after stop returns
    // false.
    synchronized (state) {
      if ((ConnectionState) state.value != ConnectionState.CREATED) {
        return false;
      }
      state.value = ConnectionState.READER_STARTED;
    }

    try {
      readThread.start();
      return true;
    } catch (Throwable t) {
      return false;
    }
  }
}
