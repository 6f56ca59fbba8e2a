/*
 * Talks to a network printer over TCP, with a second TCP connection to port 4000 of the same host
 * used as a heartbeat. open parses "host" or "host,port", resolves the host, and gives IPv6
 * addresses an interface scope. It then connects with a 3-second timeout and starts the heartbeat,
 * which a HeartbeatTask polls once a second on a Timer and which can fail the port. write, read
 * and drainInput need opened, a stream and a connected socket, and read and drainInput call fail
 * on I/O errors. close releases each resource in its own try block, so a failure on one does not
 * keep the others open.
 */
package port;

import app.camera2.CommandFormatter;

import common.PortResult;

import androidx.lifecycle.s_2;

import status.PortStatus;

import settings.DefaultSettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Timer;

public final class EthernetPort extends BasePort {

    public Socket socket;
    public OutputStream output;
    public InputStream input;
    /**
     * Separate connection to port 4000 of the printer. It stays null when the heartbeat never
     * started, as with IPv6 addresses.
     */
    public Socket heartbeatSocket;

    /**
     * Count of consecutive heartbeat polls with no reply. HeartbeatTask resets it to 0 on any
     * reply and compares it with 3.
     */
    public byte missedHeartbeats;
    public java.util.Timer heartbeatTimer;
    /**
     * 128-byte scratch area that heartbeat replies are read into. HeartbeatTask does not inspect
     * the contents.
     */
    public byte[] readBuffer;
    /**
     * Resolved printer address, scoped for IPv6. startHeartbeat reuses it to reach port 4000.
     */
    public InetAddress address2;

    // Gives an IPv6 address the scope of wlan0, or else of an eth interface.
    public static Inet6Address withScopeId(Inet6Address portAddress) throws SocketException, UnknownHostException {
        NetworkInterface scopedInterface = null;
        // wlan0 wins as soon as it is seen. Otherwise the last interface whose name starts with
        // "eth", in enumeration order, is kept.
        for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements(); ) {
            NetworkInterface iface = interfaces.nextElement();
            if ("wlan0".equals(iface.getName())) {
                scopedInterface = iface;
                break;
            }

            if (iface.getName().startsWith("eth")) {
                scopedInterface = iface;
            }
        }

        // Fallback lookup by name. It is still null when no wlan0 interface exists.
        if (scopedInterface == null) {
            scopedInterface = NetworkInterface.getByName("wlan0");
        }

        if (scopedInterface != null) {
            // Rebuilds the same 16 address bytes with the chosen interface's index as the scope
            // id. When no interface is found, the caller receives null.
            return Inet6Address.getByAddress(null, portAddress.getAddress(), scopedInterface.getIndex());
        } else {
            s_2.q("No suitable network interface found for IPv6 link-local address.");
            return null;
        }
    }

    // The address is "host" or "host,port"; the port defaults to 9100.
    @Override
    public final PortResult open(String target) {
        int port;

        try {
            // Example: "host,6000" connects to host on port 6000. A port that is not a number, or
            // a trailing comma that leaves no port part, throws, and open returns "PortInfo
            // error".
            if (target.contains(",")) {
                String[] parts = target.split(",");
                String host = parts[0];
                port = Integer.parseInt(parts[1]);
                target = host;
            } else {
                port = 9100;
            }

            // Resolution may block on a DNS lookup. A failure here ends in the same "PortInfo
            // error" result.
            this.address2 = InetAddress.getByName(target);
            if (this.address2 instanceof Inet6Address) {
                this.address2 = withScopeId((Inet6Address) this.address2);
            }
        } catch (Exception exception) {
            String message = exception.getMessage();
            int n = DefaultSettings.logLevel;
            return new PortResult(26, PortStatus.OpenPortFailed, "PortInfo error !\n");
        }

        try {
            InetSocketAddress socketAddress = new InetSocketAddress(this.address2, port);
            Socket newSocket = new Socket();
            this.socket = newSocket;
            // Waits at most 3000 ms for the connection. The send buffer size is set only after the
            // connection succeeds.
            newSocket.connect(socketAddress, 3000);
            this.socket.setSendBufferSize(4080);
            if (this.output != null) {
                this.output = null;
            }

            OutputStream outputStream = this.socket.getOutputStream();
            this.output = outputStream;
            if (this.input != null) {
                this.input = null;
            }

            InputStream inputStream = this.socket.getInputStream();
            this.input = inputStream;
            this.opened = true;
            // Started after opened is set, because HeartbeatTask cancels its timer whenever it
            // finds opened false.
            this.startHeartbeat();
        } catch (Exception exception) {
            String message = exception.getMessage();
            int n = DefaultSettings.logLevel;
            return new PortResult(26, PortStatus.OpenPortFailed, exception.toString());
        }

        return new PortResult(26, PortStatus.OpenPortSuccess, "Open ethernet port success !\n");
    }

    @Override
    public final PortResult write(final byte[] data, final int offset, final int length) {
        // opened is checked first and the output second, so the socket is dereferenced only after
        // open has assigned it.
        if (!this.opened || this.output == null || !this.socket.isConnected()) {
            int n = DefaultSettings.logLevel;
            return new PortResult(26, PortStatus.WriteDataFailed, "Ethernet port was close !\n");
        }

        try {
            this.output.write(data, offset, length);
        } catch (Exception exception) {
            exception.getMessage();
            int n = DefaultSettings.logLevel;
            return new PortResult(26, PortStatus.WriteDataFailed, exception.toString());
        }

        String message = CommandFormatter.joinInt(length, "Send ", " bytes .\n");
        return new PortResult(PortStatus.WriteDataSuccess, message, 0);
    }

    @Override
    public final void close() {
        // Cleared before any resource is closed, so HeartbeatTask and the I/O methods stop
        // treating the port as live.
        this.opened = false;

        try {
            if (this.output != null) {
                this.output.flush();
                // Flushes, then half-closes the socket so the buffered bytes are sent before the
                // stream is closed.
                this.socket.shutdownOutput();
                this.output.close();
                this.output = null;
            }
        } catch (Exception exception) {
            exception.getMessage();
            int n = DefaultSettings.logLevel;
        }

        try {
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
        } catch (Exception exception) {
            exception.getMessage();
            int n = DefaultSettings.logLevel;
        }

        try {
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
        } catch (Exception exception) {
            exception.getMessage();
            int n = DefaultSettings.logLevel;
        }

        try {
            if (this.heartbeatSocket != null) {
                // The heartbeat timer is not cancelled here; HeartbeatTask cancels it on its next
                // tick once it sees opened false.
                this.heartbeatSocket.close();
            }
        } catch (IOException exception) {
            s_2.l(exception);
            // A failure closing the heartbeat socket returns before the pause below.
            return;
        }

        try {
            // Other paths end with a 50 ms pause before close returns.
            Thread.sleep(50L);
        } catch (Exception ignored) {
        }
    }

    // Discards whatever is pending on the input stream.
    @Override
    public final void drainInput() {
        // Unlike the Bluetooth version, a read that returns zero or fewer bytes also stops the
        // loop.
        while (this.opened && this.socket.isConnected() && this.input != null) {
            try {
                int available = this.input.available();
                if (available <= 0) {
                    break;
                }

                byte[] buffer = new byte[available];
                available = this.input.read(buffer, 0, available);
                if(available<=0) {
                    break;
                }
            } catch (IOException e) {
                int n = DefaultSettings.logLevel;
                this.fail(e.getMessage());
                break;
            }
        }

    }

    @Override
    public final PortResult read() {
        if (!this.opened || this.input == null || !this.socket.isConnected()) {
            int n = DefaultSettings.logLevel;
            return new PortResult(26, PortStatus.ReadDataFailed, "Ethernet port was close !\n");
        }

        try {
            int len = this.input.available();
            // Zero buffered bytes give ReadDataFailed with "NO DATA" without failing the port.
            if (len <= 0) {
                return new PortResult(26, PortStatus.ReadDataFailed, "NO DATA");
            }

            byte[] dataArray = new byte[len];
            // len becomes the number of bytes actually read, which can be less than the array
            // size. The message uses that count, while data keeps the full array.
            len = this.input.read(dataArray, 0, len);
            PortResult result = new PortResult(PortStatus.ReadDataSuccess, "Read " + len + " bytes .\n", 0);
            result.data = dataArray;
            return result;
        } catch (Exception exception) {
            exception.getMessage();
            int n = DefaultSettings.logLevel;
            this.fail(exception.getMessage());
            return new PortResult(26, PortStatus.ReadDataFailed, exception.toString());
        }
    }

    @Override
    public final boolean isOpen() {
        if (this.opened) {
            // Refreshes the flag from the socket. Once false it stays false until the next
            // successful open.
            this.opened = this.socket.isConnected();
        }

        return this.opened;
    }

    // Opens the heartbeat connection on port 4000 and polls it every second; skipped for IPv6.
    public final void startHeartbeat() {
        if (this.address2 instanceof Inet6Address) {
            return;
        }
        InetSocketAddress heartbeatAddress = new InetSocketAddress(this.address2, 4000);
        Socket newSocket = new Socket();
        this.heartbeatSocket = newSocket;

        try {
            // 2000 ms connect timeout. If this fails, the port stays open with no heartbeat timer,
            // and heartbeatSocket keeps the unconnected socket.
            newSocket.connect(heartbeatAddress, 2000);
            this.missedHeartbeats = (byte)0;
            Timer timer = new Timer();
            this.heartbeatTimer = timer;
            this.readBuffer = new byte[128];
            // The first poll runs one second after open, then one runs every second, so a silent
            // printer fails the port after about three seconds.
            timer.schedule(new HeartbeatTask(this), 1000L, 1000L);
        } catch (IOException exception) {
            int n = DefaultSettings.logLevel;
        }
    }
}
