// Stand-in for the message-delivery server: GET /api/v1/message-delivery over HTTPS on 127.0.0.1, with the keytool-made test certificate.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Answers {@code GET /api/v1/message-delivery?after=N} that carries the given X-Notification-Token with
 * {@code {"code":0,"data":DATA}}, DATA being what {@link #serve} was given (account, active_ids, items,
 * cursor); a wrong or missing token gets 401, any other path 404. The key is target/test-server.p12,
 * made by the build with keytool (SAN ip:127.0.0.1); the clients trust it through
 * javax.net.ssl.trustStore=target/test-trust.p12.
 */
public final class MessageServer implements AutoCloseable {
    public static final String KEY_STORE = "target/test-server.p12";
    public static final String PASSWORD = "changeit";

    private final HttpsServer server;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final String token;
    private volatile String data = "{}";
    private final List<String> afters = Collections.synchronizedList(new ArrayList<>());

    public MessageServer(String token) throws IOException, GeneralSecurityException {
        this.token = token;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(managers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** The base URL the app is configured with: https://127.0.0.1:PORT. */
    public String base() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The data object served from now on. */
    public void serve(JSONObject data) {
        this.data = data.toString();
    }

    /** The {@code after} values the accepted requests asked for, in order. */
    public List<String> afters() {
        synchronized (afters) {
            return new ArrayList<>(afters);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"GET".equals(exchange.getRequestMethod()) || !"/api/v1/message-delivery".equals(path)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            if (!token.equals(exchange.getRequestHeaders().getFirst("X-Notification-Token"))) {
                exchange.sendResponseHeaders(401, -1);
                return;
            }
            String query = exchange.getRequestURI().getQuery();
            afters.add(query != null && query.startsWith("after=") ? query.substring(6) : "");
            byte[] body = ("{\"code\":0,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }
}
