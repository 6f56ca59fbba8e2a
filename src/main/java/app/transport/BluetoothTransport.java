/*
 * A Transport over a classic Bluetooth RFCOMM socket. openConnection hands the blocking connect to
 * SuspendRunner's executor, fills the inherited input and output streams, then calls connect(). On
 * any failure it closes what was opened and calls onReady instead. The socket is kept in a field
 * so closeStreams, and through it disconnect, can close it. device must be set before
 * openConnection, as PrinterConnection does.
 */
package app.transport;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import events.Callback;
import printer.sdk.util.SuspendRunner;

/**
 * Connects over classic Bluetooth (RFCOMM, serial port profile) to a paired printer.
 */
public final class BluetoothTransport extends Transport {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public volatile BluetoothDevice device;
    public volatile BluetoothSocket socket;

    public BluetoothTransport(Context context, Callback callback) {
        super(context, callback);
    }

    @Override
    public void openConnection() {
        // Read once into a local, so the background task uses the device that was set at call
        // time.
        BluetoothDevice target = this.device;
        if (target == null) {
            // With no device, nothing is attempted; onReady runs at once on the caller's thread,
            // the same call the failure path makes.
            onReady();
            return;
        }
        SuspendRunner.executor().submit(() -> {
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    // Discovery running alongside slows down or breaks the RFCOMM connect.
                    adapter.cancelDiscovery();
                }
                BluetoothSocket created = target.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                // Stored before the blocking connect, so a closeStreams from another thread can
                // close the socket, and closing it aborts a connect that is still waiting.
                this.socket = created;
                created.connect();
                this.input = created.getInputStream();
                this.output = created.getOutputStream();
                // Called only after both streams are assigned.
                connect();
            } catch (IOException | RuntimeException e) {
                // A failure at any step clears the streams and the socket before onReady is
                // reported.
                closeStreams();
                onReady();
            }
        });
    }

    @Override
    public void disconnect() {
        // The parent's disconnect runs first; the socket is closed after it.
        super.disconnect();
        closeStreams();
    }

    @Override
    public void write(byte[] data) throws IOException {
        // Read once, so the null check and the write see the same stream even if the field changes
        // in between.
        OutputStream outputStream = this.output;
        if (outputStream == null) {
            throw new IOException("OutputStream is null");
        }
        outputStream.write(data, 0, data.length);
    }

    @Override
    public void closeStreams() {
        super.closeStreams();
        try {
            if (this.socket != null) {
                this.socket.close();
            }
        } catch (IOException ignored) {
            // The socket is gone either way.
        } finally {
            // Cleared in finally, so even a failed close leaves no stale socket for the next
            // openConnection.
            this.socket = null;
        }
    }
}
