/*
 * Runs one of three jobs chosen by kind, with its three operands cast from untyped fields. Kind 0
 * ends a pending GATT operation on a Gate and wakes its waiters. Kind 1 reads the current capture
 * session and mode from a ConfigSource and hands them to a Renderer. Any other kind writes bytes
 * to a printer port, optionally in paced chunks, and rechecks the connection between steps.
 * Success returns n_2.a and failure returns null.
 */
package app.ble;

import android.util.Log;

import app.camera2.ConfigSource;
import app.camera2.StatusSink;
import app.flash.Renderer;
import app.gatt.Gate;
import app.printer2.PrinterDriverImpl;

import kotlin.collections.ArraysKt;

import c9.n_2;

import core.CaptureSession;
import core.ConnectionState;

import functions.Callable2;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import logging.Logger;

import port.BasePort;

import runtime.TypeChecks;

public final class WriteCharacteristicTask implements Callable2 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   public WriteCharacteristicTask(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object call() {
      int mode = this.kind;
      int flags;
      switch(mode) {
          case 0 -> {
              Gate gate = (Gate)this.first;
              GattTarget what = (GattTarget) this.second;
              Callable2 callback = (Callable2) this.third;
              // The gate's lock guards pendingOperation, pendingTimeout and busy, so the check and
              // the reset below happen atomically.
              ReentrantLock lock = (ReentrantLock) gate.lock;
              lock.lock();

              boolean released = false;
              try {
                  // The gate is released only while it is busy and waiting on this same target. A
                  // completion for another target, or for an idle gate, changes nothing and the
                  // callback is skipped.
                  if (gate.pendingOperation == what && gate.busy) {
                      gate.pendingTimeout = null;
                      gate.pendingOperation = null;
                      gate.busy = false;
                      ((Condition) gate.condition).signalAll();
                      released = true;
                  }
              } finally {
                  lock.unlock();
              }

              // The callback runs only after the lock has been released.
              if (released) {
                  callback.call();
              }

              return n_2.a;
          }
          case 1 -> {
              ConfigSource source = (ConfigSource)this.first;
              Renderer renderer = (Renderer)this.second;
              StatusSink sink = (StatusSink)this.third;
              // A session is used only while the connection state reports connected. Otherwise
              // rendering gets a null session and mode 0.
              CaptureSession session = ((ConnectionState) source.connectionState.getValue()).isConnected() ? (CaptureSession)source.captureSession.getValue() : null;
              flags = 0;
              if (session != null) {
                  flags = session.operatingMode;
                  if (flags != 1) {
                      if (flags != 0) {
                          if (flags == 0 || flags == 1) {
                              Log.e("CXCP", "Custom operating mode " + flags + " conflicts with standard modes");
                              TypeChecks.report("kotlin.Unit");
                              return null;
                          }
                      }
                  } else {
                      flags = 1;
                  }
              }

              // The mode passed on is the session's operatingMode when a session exists.
              return renderer.render(flags, session, false, sink, null, (Map)source.modes.getValue(), (Map)source.options.getValue());
          }

          default -> {
              BasePort channel = (BasePort) this.first;
              PrinterDriverImpl driver = (PrinterDriverImpl)this.second;
              byte[] data = (byte[])this.third;
              // The port must still be the driver's current channel and open; a replaced or closed
              // port aborts before any byte is sent.
              if (channel != driver.channel || !channel.isOpen()) {
                  Logger.error("打印机已断开");
                  return null;
              }
              flags = driver.transportFlags;
              long bps = driver.transportParams;
              // Chunked, paced sending needs both a positive chunk size and a positive rate.
              // Otherwise the whole array goes out in one sendSync call.
              if (flags > 0 && bps > 0L) {
                  for(int offset = 0; offset < data.length; offset += flags) {
                      if (channel == driver.channel && channel.isOpen()) {
                          // Math.min clips the last chunk: 50 bytes with a chunk size of 20 go out
                          // as 20, 20 and 10.
                          byte[] packet = ArraysKt.copyOfRange(data, offset, Math.min(offset + flags, data.length));
                          long started = System.nanoTime();
                          // A short write fails the whole task, and no part of it is resent.
                          if (channel.sendSync(packet) != packet.length) {
                              Logger.error("芯烨发送失败，本任务不会自动重发");
                              return null;
                          }
                          // The rate is treated as bytes per second, and send time is subtracted.
                          // A 20-byte packet at 2000 gives 10,000,000 ns, so a send that took 3 ms
                          // leaves a 7 ms sleep.
                          long delayNs = (long)packet.length * (long)1000_000_000 / bps - (System.nanoTime() - started);
                          if (delayNs > 0L) {
                              try {
                                  TimeUnit.NANOSECONDS.sleep(delayNs);
                              } catch (InterruptedException e) {
                                  // An interrupt propagates unchanged as InterruptedException,
                                  // even though call declares no checked exception.
                                  throw sneakyThrow(e);
                              }
                          }
                      } else {
                          Logger.error("打印机已断开");
                          return null;
                      }
                  }
              } else if (channel.sendSync(data) != data.length) {
                  Logger.error("芯烨发送失败，本任务不会自动重发");
                  return null;
              }

              // The connection is checked again after the last write, so a disconnect during
              // sending reports failure.
              if (channel == driver.channel && channel.isOpen()) {
                  return n_2.a;
              } else {
                  Logger.error("打印连接已中断，请核对出纸");
                  return null;
              }
          }
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked at runtime, so the original throwable is thrown. The
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
