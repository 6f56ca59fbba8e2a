/*
 * Connects to a Bluetooth device over an insecure RFCOMM socket for the serial port profile and
 * serves it through the BasePort contract. open validates the address and needs an enabled default
 * adapter. It cancels discovery, connects, takes both streams, sets opened, and then registers a
 * kind-0 DeviceEventReceiver for disconnect and adapter-state broadcasts, which call back into
 * report and fail. write, read and drainInput each need opened, a connected socket and a stream,
 * and read and drainInput call fail on I/O errors. close flushes, closes the socket, drops the
 * streams and unregisters the receiver.
 */
package port;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.IntentFilter;
import android.os.Build;

import app.camera2.CommandFormatter;

import runtime.ConnectionRuntime;

import compat.ScanSettingsHelper;

import status.PortStatus;

import common.PortResult;

import settings.DefaultSettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public final class BluetoothPort extends BasePort {
    // Serial Port Profile service UUID
    public final UUID sppUuid;

    /**
     * Default adapter taken at construction. It is null on hardware without Bluetooth, and open
     * then returns OpenPortFailed.
     */
    public BluetoothAdapter adapter;
    public BluetoothSocket socket;
    public OutputStream output;
    public InputStream input;
    /**
     * Kind-0 receiver bound to this port. It is registered only at the end of a successful open
     * and unregistered in close.
     */
    public final DeviceEventReceiver receiver;

    public BluetoothPort() {
        UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        this.sppUuid = sppUuid;
        this.output = null;
        this.input = null;
        DeviceEventReceiver receiver = new DeviceEventReceiver(this, 0);
        this.receiver = receiver;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public final PortResult open(String address) {
        // Rejects a malformed MAC string before the adapter is touched. All failures here return
        // OpenPortFailed with a message instead of throwing.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            int n = DefaultSettings.logLevel;
            return new PortResult(26, PortStatus.OpenPortFailed, "PortInfo error !\n");
        }
        try {
            BluetoothAdapter cachedAdapter = this.adapter;
            if (cachedAdapter == null) {
                int n = DefaultSettings.logLevel;
                return new PortResult(26, PortStatus.OpenPortFailed, "Not Bluetooth adapter !\n");
            }
            if (!cachedAdapter.isEnabled()) {
                int n = DefaultSettings.logLevel;
                return new PortResult(26, PortStatus.OpenPortFailed, "Bluetooth adapter was closed !\n");
            }
            // An active discovery scan slows RFCOMM connections, so it is stopped before
            // connecting.
            cachedAdapter.cancelDiscovery();
            this.socket = cachedAdapter.getRemoteDevice(address).createInsecureRfcommSocketToServiceRecord(this.sppUuid);
            BluetoothSocket cachedSocket = this.socket;
            // Blocks until the link is up or throws. Any exception here falls to the catch below,
            // and open returns OpenPortFailed with the exception text.
            cachedSocket.connect();
            if (this.output != null) {
                this.output = null;
            }
            OutputStream outputStream = cachedSocket.getOutputStream();
            this.output = outputStream;
            if (this.input != null) {
                this.input = null;
            }
            InputStream inputStream = cachedSocket.getInputStream();
            this.input = inputStream;
            // opened is set only after both streams are in place, so write and read never see the
            // flag without streams.
            this.opened = true;
            IntentFilter intentFilter = new IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED");
            intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            int apiLevel = Build.VERSION.SDK_INT;
            DeviceEventReceiver receiver = this.receiver;
            // From API level 33 registration goes through ScanSettingsHelper. Older levels
            // register on the runtime context directly.
            if (apiLevel >= 33) {
                ScanSettingsHelper.registerReceiver(ConnectionRuntime.context, receiver, intentFilter);
            } else {
                ConnectionRuntime.context.registerReceiver(receiver, intentFilter);
            }
        } catch (Exception exception) {
            String message = exception.getMessage();
            int n = DefaultSettings.logLevel;
            return new PortResult(26, PortStatus.OpenPortFailed, exception.toString());
        }
        return new PortResult(26, PortStatus.OpenPortSuccess, "Open bluetooth port success !\n");
    }

    @Override
    public final PortResult write(byte[] data, int offset, int length) {
        OutputStream out;
        // opened is checked first, so the socket is only dereferenced after open has assigned it.
        // Each of the three failures returns the same closed-port message.
        if ((!this.opened) || (!this.socket.isConnected()) || (out = this.output) == null) {
            int n = DefaultSettings.logLevel;
            return new PortResult(26, PortStatus.WriteDataFailed, "bluetooth port was close !\n");
        }
        try {
            // Writes the exact slice asked for. sendSync keeps each slice at 512 bytes or fewer
            // for large payloads.
            out.write(data, offset, length);
        } catch (Exception exception) {
            String message = exception.getMessage();
            int n = DefaultSettings.logLevel;
            return new PortResult(26, PortStatus.WriteDataFailed, exception.toString());
        }

        String message = CommandFormatter.joinInt(length, "Send ", " bytes .\n");
        return new PortResult(PortStatus.WriteDataSuccess, message, 0);
    }

    @Override
    public final void close() {
        try {
            // Cleared first, so write, read and drainInput refuse work from this point on.
            this.opened = false;
            OutputStream out = this.output;
            if (out != null) {
                try {
                    // Pushes out any buffered bytes before the socket goes away.
                    out.flush();
                } catch (IOException flushFailed) {
                    // A dropped link fails the flush; the socket is still closed and the receiver unregistered.
                }
            }

            BluetoothSocket openSocket = this.socket;
            if (openSocket != null) {
                openSocket.close();
            }

            this.output = null;
            this.input = null;
            // unregisterReceiver throws if the receiver was never registered, for example in a
            // close after a failed open. The streams were already dropped above, and the outer
            // catch absorbs the exception.
            ConnectionRuntime.context.unregisterReceiver(this.receiver);
        } catch (Exception exception) {
            String message = exception.getMessage();
            int n = DefaultSettings.logLevel;
        }
    }

    // Discards whatever is pending on the input stream.
    @Override
    public final void drainInput() {
        // Keeps reading until available() reports zero bytes. An IOException fails the port and
        // ends the loop.
        while(this.opened && this.socket.isConnected() && this.input != null) {
            try {
                int available = this.input.available();
                if (available <= 0) {
                    return;
                }

                byte[] buffer = new byte[available];
                // The buffer is thrown away. Only consuming the pending bytes matters.
                this.input.read(buffer, 0, available);
            } catch (IOException exception) {
                String message = exception.getMessage();
                int n = DefaultSettings.logLevel;
                this.fail(message);
                return;
            }
        }

    }

    @Override
    public final PortResult read() {
        // Non-blocking: reads only what available() reports. Example: 20 buffered bytes give a
        // 20-byte data array and ReadDataSuccess, while 0 buffered bytes give ReadDataFailed with
        // "NO DATA" and leave the port open.
        if (this.opened && this.socket.isConnected() && this.input != null) {
            byte[] data;
            int count;
            try {
                count = this.input.available();
                if (count <= 0) {
                    return new PortResult(26, PortStatus.ReadDataFailed, "NO DATA");
                }

                data = new byte[count];
                count = this.input.read(data, 0, count);
            } catch (Exception exception) {
                String message = exception.getMessage();
                int n = DefaultSettings.logLevel;
                // An I/O error fails the port, which notifies the listener once and shuts the port
                // down, and the error text is returned.
                this.fail(exception.getMessage());
                return new PortResult(26, PortStatus.ReadDataFailed, exception.toString());
            }

            String message = "Read " + count + " bytes .\n";
            PortResult result = new PortResult(PortStatus.ReadDataSuccess, message, 0);
            result.data = data;
            return result;
        }
        int n = DefaultSettings.logLevel;
        // Reading from a port that is closed or disconnected also closes it, which releases the
        // socket and unregisters the receiver.
        this.close();
        return new PortResult(26, PortStatus.ReadDataFailed, "bluetooth port was close !\n");
    }

    @Override
    public final boolean isOpen() {
        if (this.opened) {
            // Refreshes the flag from the socket, so a dropped link reads as closed. Once false it
            // stays false until the next successful open.
            this.opened = this.socket.isConnected();
        }

        return this.opened;
    }
}
