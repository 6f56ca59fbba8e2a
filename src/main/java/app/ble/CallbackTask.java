/*
 * Runnable that carries a kind selector, a target, an int argument and a payload, and performs one
 * of three deferred callbacks on whichever thread runs it. Kind 0 announces that a BleConnection's
 * services are ready, but only if the connection is still on the same write generation and gatt.
 * Kind 1 forwards arg and payload to the dispatcher held by a StopAndResetContinuation. Any other
 * kind wraps a SurfaceHandle through ResourceFactory and routes it with arg.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import app.flash.ResourceFactory;
import app.print.StopAndResetContinuation;

import callbacks.CallbackRouter;

import com.weltetra.scannersdk.jni.ScannerJni;

import dispatch.CallbackDispatcher;

import scanner.session.SessionManager;

import surface.SurfaceHandle;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;
    public final Object payload;

    /**
     * Fixes kind to 2, so run takes the default branch and routes the surface handle through the
     * router.
     */
    public CallbackTask(CallbackRouter router, ResourceFactory resourceFactory, SurfaceHandle surfaceHandle, int arg) {
        this.kind = 2;
        this.target = router;
        this.payload = surfaceHandle;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int arg = this.arg;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                BleConnection bleConnection = (BleConnection) target;
                BluetoothGatt gatt = (BluetoothGatt) payload;
                // Stale check: a task posted with generation 3 does nothing if a reconnect has
                // since moved writeGeneration to 4 or replaced gatt, so a late notice cannot
                // announce the wrong link.
                if (bleConnection.writeGeneration.get() == arg && bleConnection.gatt == gatt) {
                    String address = bleConnection.address;
                    String message = "BLE services ready: ".concat(address);
                    try {
                        // A failure inside Log.d is swallowed, so the message still reaches
                        // SessionManager.logMessages and the native layer is still told.
                        Log.d("ScannerSdk", message);
                    } catch (Throwable ignored) {}
                    SessionManager.logMessages.add(message);
                    ScannerJni.INSTANCE.nativeOnBleReady(address);
                }
                return;
            case 1:
                ((CallbackDispatcher) ((StopAndResetContinuation) target).delegate).dispatch(arg, payload);
                return;
            default:
                ((CallbackRouter) target).route(ResourceFactory.create((SurfaceHandle) payload), arg);
                return;
        }
    }

    /**
     * General constructor. Its parameter order (arg, kind, target, payload) differs from the field
     * order, as in the ready post new CallbackTask(readyGeneration, 0, connection, gatt).
     */
    public CallbackTask(int arg, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }
}
