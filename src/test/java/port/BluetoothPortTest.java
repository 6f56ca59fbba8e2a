/*
 * Opens PrinterDriverImpl's classic Bluetooth channel to a fixed address and checks how it reacts
 * to broadcasts. ACL-disconnect and adapter-state broadcasts close it only when they name that
 * address or the adapter is turning off. connect sends a JSON profile and casts the driver's
 * channel to BluetoothPort; broadcast idles the main looper so the port's receiver runs before the
 * assertions. The second test checks that close still disconnects the socket and unregisters the
 * receiver when the output stream fails.
 */
package port;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;

import app.printer2.PrinterDriverImpl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How driver A's classic Bluetooth port takes the adapter's broadcasts about a lost link (status 7). */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPortTest {
    private static final String PRINTER = "00:11:22:33:AA:BB";

    private final Application app = RuntimeEnvironment.getApplication();
    private PrinterDriverImpl driver;

    @Before
    public void setUp() {
        // Permissions are granted and the adapter enabled before the driver is built, so each
        // test's connect finds Bluetooth available.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        driver = new PrinterDriverImpl(app);
    }

    @After
    public void tearDown() {
        // Closing after every test releases the socket and receiver even when an assertion failed
        // partway.
        driver.close();
    }

    private BluetoothPort connect() throws Exception {
        driver.send(new JSONObject().put("transport", "classic").put("address", PRINTER));
        assertTrue(driver.isOpen());
        return (BluetoothPort) driver.channel;
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent aclDisconnected(String address) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        return new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
    }

    @Test
    public void lostLinkOfItsPrinterClosesThePort() throws Exception {
        BluetoothPort port = connect();
        driver.write(new byte[]{0x1B, 0x40});
        byte[] sent = new byte[2];
        // The shadow socket's output sink holds what the port wrote, so reading two bytes back
        // shows the write reached the socket unchanged.
        shadowOf(port.socket).getOutputStreamSink().read(sent);
        assertArrayEquals(new byte[]{0x1B, 0x40}, sent);

        // Another device's disconnect and a state change other than turning off leave the port open.
        broadcast(aclDisconnected("00:11:22:33:AA:CC"));
        // STATE_ON is a state change other than turning off.
        broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        assertTrue(driver.isOpen());
        assertSame(port, driver.channel);

        broadcast(aclDisconnected(PRINTER));
        // A disconnect for the connected address makes the driver drop its channel and the port
        // mark itself not opened.
        assertNull(driver.channel);
        assertFalse(port.opened);

        // The adapter turning off does the same.
        BluetoothPort second = connect();
        // A second connect after the first close gives a new port, which this broadcast must close
        // too.
        broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        assertNull(driver.channel);
        assertFalse(second.opened);
    }

    @Test
    public void closeAfterTheLinkDroppedStillClosesTheSocketAndTheReceiver() throws Exception {
        BluetoothPort port = connect();
        // The dropped link's stream fails the flush.
        port.output = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("socket closed");
            }

            @Override
            public void flush() throws IOException {
                throw new IOException("socket closed");
            }
        };
        driver.close();
        // Checks every 10 ms for up to 3000 ms until the receiver is gone, so the assertions do
        // not rely on close having finished at the moment it returned.
        long deadline = System.currentTimeMillis() + 3000;
        while (shadowOf(app).hasReceiverForIntent(aclDisconnected(PRINTER)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertFalse(port.socket.isConnected());
        assertFalse(shadowOf(app).hasReceiverForIntent(aclDisconnected(PRINTER)));
    }
}
