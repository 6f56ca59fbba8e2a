/*
 * Body of the SPP connect step and read loop: mode 0 blocks on socket.connect, marks the
 * connection connected, starts the reader and posts a follow-up task, while any other mode loops
 * reading the input stream and hands each chunk to native code. Both paths map failures to
 * disconnect codes and stay silent once closed has been set by stop.
 */
package scanner.spp;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import app.capture.MultiTask;
import app.encoding.PacketLog;

import com.weltetra.scannersdk.jni.ScannerJni;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import scanner.session.SessionManager;

/** Runs the SPP connect step (mode 0) or the read loop (any other mode) of a {@link SppConnection}. */
public final class SppTask implements Runnable {
  public final int mode; // 0: connect, otherwise: read loop

  public final SppConnection connection;
  public final BluetoothSocket socket;

  public SppTask(SppConnection conn, BluetoothSocket sock, int mode) {
    this.mode = mode;
    connection = conn;
    socket = sock;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        {
          String cDeviceName = connection.deviceName;
          AtomicBoolean cClosed = connection.closed;

          try {
            socket.connect();

            // stop may have run while connect blocked; the fresh socket is closed and nothing is
            // reported.
            if (cClosed.get()) {
              connection.closeSocket();
              return;
            }

            // Set before the reader starts because write refuses data while connected is false.
            connection.connected.set(true);
            // A reader that cannot start leaves no way to receive data, so the link is reported
            // down with -2002.
            if (!connection.startReader(socket)) {
              connection.disconnect(-2002);
              return;
            }

            // Only once the reader thread is running is a MultiTask of kind 2 posted to the state
            // holder.
            connection.state.post(new MultiTask(2, connection, socket));

          } catch (IOException e) {
            // Once closed is set the exception is treated as part of teardown, so it is neither
            // logged nor reported.
            if (!cClosed.get()) {
              String msg = e.getMessage();
              String event =
                  "SPP connect failed device="
                      + cDeviceName
                      + " error="
                      + (msg == null ? e.getClass().getSimpleName() : msg);
              try {
                Log.e("ScannerSdk", event);
              } catch (Throwable ignored) {
              }
              SessionManager.logger.log(event);
              connection.disconnect(-2001);
            }
          } catch (SecurityException e) {
            if (!cClosed.get()) {
              String msg = e.getMessage();
              String event =
                  "SPP connect denied device="
                      + cDeviceName
                      + " error="
                      + (msg == null ? e.getClass().getSimpleName() : msg);
              try {
                Log.e("ScannerSdk", event);
              } catch (Throwable ignored) {
              }
              SessionManager.logger.log(event);
              connection.disconnect(-2004);
            }
          }
          break;
        }

      default:
        {
          String cDeviceName = connection.deviceName;
          AtomicBoolean cConnected = connection.connected;
          AtomicBoolean cClosed = connection.closed;

          // Each read takes at most 1024 bytes; copyOf trims to n, so a 37-byte read hands native
          // code exactly a 37-byte array.
          byte[] buf = new byte[1024];

          try {
            while (!cClosed.get()) {
              int n = socket.getInputStream().read(buf);
              // -1 means the remote end closed the stream; the loop exits and reports disconnect
              // code 0 unless stop already ran.
              if (n < 0) break;
              // Zero-byte reads are skipped rather than forwarded.
              if (n > 0) {
                byte[] data = Arrays.copyOf(buf, n);
                PacketLog.dump("SPP read: ".concat(cDeviceName), data);
                ScannerJni.INSTANCE.nativeOnSppPacket(cDeviceName, data);
              }
            }

            if (!cClosed.get()) {
              connection.disconnect(0);
            }
          } catch (IOException e) {
            if (!cClosed.get()) {
              String msg = e.getMessage();
              String event =
                  "SPP read failed device="
                      + cDeviceName
                      + " error="
                      + (msg == null ? e.getClass().getSimpleName() : msg);
              try {
                Log.e("ScannerSdk", event);
              } catch (Throwable ignored) {
              }
              SessionManager.logger.log(event);
              connection.disconnect(-2002);
            }
          } catch (SecurityException e) {
            if (!cClosed.get()) {
              String msg = e.getMessage();
              String event =
                  "SPP read denied device="
                      + cDeviceName
                      + " error="
                      + (msg == null ? e.getClass().getSimpleName() : msg);
              try {
                Log.e("ScannerSdk", event);
              } catch (Throwable ignored) {
              }
              SessionManager.logger.log(event);
              connection.disconnect(-2004);
            }
          } finally {
            cConnected.set(false);
            connection.closeSocket();
          }
          break;
        }
    }
  }
}
