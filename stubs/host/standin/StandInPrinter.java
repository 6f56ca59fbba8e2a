// Stand-in for a LAN receipt printer (raw TCP port, ESC/POS-style real-time status and GS I identity), served on a loopback address (127.0.0.1 unless given).
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A printer on an ephemeral loopback port. It keeps every byte it receives and answers the queries
 * the app really sends: {@code 10 04 02} with the single status byte, {@code 1D 49 42} with the
 * maker and {@code 1D 49 43} with the model (each {@code _text NUL}). Anything else (print data,
 * blank commands) is kept and gets no answer; a silent printer answers nothing at all.
 */
public final class StandInPrinter implements AutoCloseable {
    private final ServerSocket server;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final Map<byte[], byte[]> replies = new LinkedHashMap<>();
    private volatile int status = 0x12;
    private volatile boolean silent;
    private volatile int connections;

    public StandInPrinter() throws IOException {
        this("127.0.0.1", 0);
    }

    /** A printer on the given loopback address and port (0: an ephemeral port). */
    public StandInPrinter(String address, int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName(address));
        replies.put(new byte[]{0x1D, 0x49, 0x42}, identity("Maker"));
        replies.put(new byte[]{0x1D, 0x49, 0x43}, identity("Model"));
        Thread acceptor = new Thread(this::accept, "StandInPrinter");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private static byte[] identity(String text) {
        byte[] body = ("_" + text).getBytes(StandardCharsets.US_ASCII);
        return Arrays.copyOf(body, body.length + 1);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The profile the app's printer channel takes for this printer. */
    public Map<String, Object> profile() {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("brand", "generic");
        profile.put("transport", "tcp");
        profile.put("address", server.getInetAddress().getHostAddress());
        profile.put("port", port());
        profile.put("language", "esc");
        return profile;
    }

    /** The real-time status byte answered to {@code 10 04 02}: 0x12 ready, 0x16 cover open, 0x32 paper end. */
    public void setStatus(int value) {
        status = value;
    }

    /** A silent printer takes everything and answers nothing. */
    public void setSilent(boolean value) {
        silent = value;
    }

    public int connections() {
        return connections;
    }

    public byte[] received() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    public void clearReceived() {
        synchronized (received) {
            received.reset();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                clients.add(client);
                connections++;
                Thread reader = new Thread(() -> serve(client), "StandInPrinterClient");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        byte[] buffer = new byte[4096];
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        try (InputStream input = client.getInputStream(); OutputStream output = client.getOutputStream()) {
            int read;
            while ((read = input.read(buffer)) > 0) {
                synchronized (received) {
                    received.write(buffer, 0, read);
                }
                pending.write(buffer, 0, read);
                byte[] window = pending.toByteArray();
                int consumed = answer(window, output);
                pending.reset();
                // keep a possible split query's head for the next read
                int keep = Math.max(consumed, window.length - 2);
                pending.write(window, keep, window.length - keep);
            }
        } catch (IOException closed) {
            // the app closed the link
        }
    }

    /** Answers every query in the window in order; returns how many bytes were used up. */
    private int answer(byte[] window, OutputStream output) throws IOException {
        int used = 0;
        for (int i = 0; i + 3 <= window.length; i++) {
            byte[] reply = replyTo(window, i);
            if (reply != null) {
                if (!silent) {
                    output.write(reply);
                    output.flush();
                }
                i += 2;
                used = i + 1;
            }
        }
        return used;
    }

    private byte[] replyTo(byte[] window, int at) {
        if (window[at] == 0x10 && window[at + 1] == 0x04 && window[at + 2] == 0x02) {
            return new byte[]{(byte) status};
        }
        for (Map.Entry<byte[], byte[]> entry : replies.entrySet()) {
            byte[] query = entry.getKey();
            if (window[at] == query[0] && window[at + 1] == query[1] && window[at + 2] == query[2]) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket client : clients) {
            client.close();
        }
    }
}
