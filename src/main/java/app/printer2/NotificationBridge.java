/*
 * Serves two roles, picked by the constructor. One is a channel handler for message notifications.
 * The other is a byte connection over a socket whose received frames arrive in a queue, plus a
 * wait tied to a parser's pause state. Each constructor sets only the fields its role uses and
 * leaves the rest null, so an instance must be used only through the members that match how it was
 * built. The handler checks and stores sync settings, encrypting the token, and schedules a
 * periodic job. Changes to stored settings and notifications go through the shared static LOCK.
 */
package app.printer2;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.normefen.normefen_app.MainActivity;
import com.normefen.normefen_app.MessageSyncJob;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;

import org.json.JSONObject;

import app.notify.NotificationHelper;

import kotlin.ranges.RangesKt;

public final class NotificationBridge implements s8.o_2, ByteConnection {
    public MainActivity context;
    public s8.i_2 channel;
    private final int requestId = 22853;
    /**
     * Holds the result kept open while the notification permission prompt is shown; while it is
     * non-null, further requestPermission calls are answered as busy.
     */
    public k7.h_2 away;

    public NotificationBridge(MainActivity context, s8.i_2 channel) {
        this.context = context;
        this.channel = channel;
    }

    public NotificationBridge(GenericPrinter owner) {
        this.owner = owner;
        reader = new FlowControlParser();
        readLock = new Object();
    }

    public NotificationBridge(AtomicBoolean connection, Socket socket, LinkedBlockingQueue<byte[]> frame) {
        this.connection = connection;
        this.socket = socket;
        this.frame = frame;
    }

    @Override
    public void s(s8.n_2 call, s8.p_2 result) {
        Intent intent;
        // Every branch runs inside this try, so a failed check, a bad JSON payload or a system
        // error is answered with the generic NOTIFICATIONS error.
        try {
            NotificationHelper.createChannels(context);
            String method = call.a;
            switch (method) {
                case "requestPermission":
                    if (away != null) {
                        ((k7.h_2) result).b("BUSY", "正在等待通知授权", null);
                        return;
                    }
                    int sdk = Build.VERSION.SDK_INT;
                    // Only API 33 and above need the runtime POST_NOTIFICATIONS grant; otherwise
                    // the call answers right away with whether notifications are enabled.
                    if (sdk >= 33 && context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                        // The result is stored before the prompt and not answered here, so it
                        // remains open until something answers away.
                        away = (k7.h_2) result;
                        context.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, requestId);
                        return;
                    }
                    ((k7.h_2) result).c(NotificationHelper.getNotificationManager(context).areNotificationsEnabled());
                    return;
                case "configure":
                    String account = (String) call.a("account");
                    if (account == null) {
                        account = "";
                    }
                    String api = (String) call.a("base");
                    String base = w9.d_2.z(api == null ? "" : api, '/');
                    String token = (String) call.a("token");
                    if (token == null) {
                        token = "";
                    }
                    URI uri = new URI(base);
                    // Account must be two positive integers without leading zeros joined by a
                    // colon, such as "12:345". Token must be 64 lowercase hex characters. The base
                    // may have no user info, query, fragment or path, so a base ending in /api
                    // fails. It must use https, or http only when the package name ends in ".e2e"
                    // and the host is one of the three local addresses. Any failure throws.
                    if (!account.matches("[1-9][0-9]*:[1-9][0-9]*") || !token.matches("[a-f0-9]{64}") || uri.getUserInfo() != null || uri.getQuery() != null || uri.getFragment() != null || (uri.getPath() != null ? uri.getPath() : "").length() != 0 || (!"https".equals(uri.getScheme()) && (!context.getPackageName().endsWith(".e2e") || !"http".equals(uri.getScheme()) || !java.util.Arrays.asList("10.0.2.2", "127.0.0.1", "localhost").contains(uri.getHost())))) throw new IllegalArgumentException("Failed requirement.");
                    synchronized (LOCK) {
                        SharedPreferences preferences = context.getSharedPreferences("message_notifications", Context.MODE_PRIVATE);
                        // Changing to a different account clears notifications left from the
                        // previous one.
                        if (!account.equals(preferences.getString("account", ""))) NotificationHelper.clearAll(context);
                        // GCM initialised without parameters lets the provider pick a fresh IV,
                        // which getIV reads back so it can be stored beside the ciphertext;
                        // decryption needs both.
                        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                        cipher.init(Cipher.ENCRYPT_MODE, NotificationHelper.getOrCreateKey());
                        byte[] encrypted = cipher.doFinal(token.getBytes(StandardCharsets.UTF_8));
                        // The cursor only moves forward: stored 40 with 25 passed stays 40, and a
                        // missing argument counts as 0. commit writes synchronously while LOCK is
                        // still held.
                        preferences.edit().putString("account", account).putString("base", base).putString("token", Base64.encodeToString(encrypted, Base64.NO_WRAP)).putString("iv", Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP)).putBoolean("enabled", true).putLong("cursor", Math.max(preferences.getLong("cursor", 0), ((Number) call.a("cursor")) != null ? ((Number) call.a("cursor")).longValue() : 0)).commit();
                        JobScheduler jobs = context.getSystemService(JobScheduler.class);
                        // Schedules job 22854 to run every 15 × 60 × 1000 = 900000 ms on any
                        // network, kept across reboots; scheduling again with the same id replaces
                        // the earlier job.
                        jobs.schedule(new JobInfo.Builder(22854, new ComponentName(context, MessageSyncJob.class)).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPeriodic(15 * 60 * 1000).setPersisted(true).build());
                    }
                    ((k7.h_2) result).c(NotificationHelper.collectInstallationInfo(context));
                    return;
                case "privacy":
                    // Private mode is on unless the argument is exactly false, so a missing value
                    // turns it on; all shown notifications are then cancelled.
                    context.getSharedPreferences("message_notifications", Context.MODE_PRIVATE).edit().putBoolean("private", !Boolean.FALSE.equals(call.a("private"))).apply();
                    NotificationHelper.getNotificationManager(context).cancelAll();
                    ((k7.h_2) result).c(NotificationHelper.collectInstallationInfo(context));
                    return;
                case "clear":
                    synchronized (LOCK) {
                        NotificationHelper.clearAll(context);
                    }
                    ((k7.h_2) result).c(null);
                    return;
                case "settings":
                    intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            .putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                    context.startActivity(intent);
                    ((k7.h_2) result).c(null);
                    return;
                case "status":
                    ((k7.h_2) result).c(NotificationHelper.collectInstallationInfo(context));
                    return;
                case "sync":
                    String data = (String) call.a("data");
                    // Null data becomes an empty string, which JSONObject rejects; that is
                    // reported through the catch below.
                    JSONObject wrapper = new JSONObject(data == null ? "" : data);
                    synchronized (LOCK) {
                        NotificationHelper.postMessageNotifications(context, wrapper, false);
                    }
                    ((k7.h_2) result).c(null);
                    return;
                case "pendingTap":
                    // The tap extras are removed after being read, so a tap is reported once; a
                    // map comes back only with an account and an id above 0, otherwise null.
                    String pendingAccount = context.getIntent() != null ? context.getIntent().getStringExtra("messageAccount") : null;
                    long pendingId = context.getIntent() != null ? context.getIntent().getLongExtra("messageId", 0) : 0;
                    if (context.getIntent() != null) context.getIntent().removeExtra("messageAccount");
                    if (context.getIntent() != null) context.getIntent().removeExtra("messageId");
                    Map value = pendingAccount != null && pendingId > 0 ? d9.v_2.c(new c9.g_2[]{new c9.g_2("account", pendingAccount), new c9.g_2("id", pendingId)}) : null;
                    ((k7.h_2) result).c(value);
                    return;
                default:
                    ((k7.h_2) result).a();
                    return;
            }
        } catch (Exception ignored) {
            ((k7.h_2) result).b("NOTIFICATIONS", "通知设置暂时不可用，请重试", null);
        }
    }

    /**
     * Connection flag shared with whoever built this instance; close clears it.
     */
    public AtomicBoolean connection;

    public Socket socket;

    /**
     * Queue of received frames that read takes from; clearPending empties it.
     */
    public LinkedBlockingQueue<byte[]> frame;

    public GenericPrinter owner;

    public FlowControlParser reader;

    public Object readLock;

    @Override
    public boolean isConnected() {
        // All three must hold, so a socket still open after the flag is cleared counts as
        // disconnected.
        return connection.get() && socket.isConnected() && !socket.isClosed();
    }

    @Override
    public byte[] read(long timeout) {
        try {
            // The timeout is clamped to 1–5000 ms, so 0 waits 1 ms and 10000 waits 5000 ms; poll
            // returns null when nothing arrives in time.
            return frame.poll(RangesKt.coerceIn(timeout, 1L, 5000L), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // The interrupt is rethrown unchecked; poll has already cleared the thread's interrupt
            // flag.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void write(byte[] data) {
        try {
            if (isConnected()) {
                OutputStream output = socket.getOutputStream();
                output.write(data);
                output.flush();
                return;
            }
            // When disconnected, nothing is written and x8.i_2.b is called with a disconnect
            // message instead.
            x8.i_2.b("局域网连接已断开");
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void close() {
        // The flag is cleared before closing, so isConnected turns false even if socket.close
        // throws.
        connection.set(false);
        try {
            socket.close();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void clearPending() {
        frame.clear();
    }

    public void resetState() {
        synchronized (readLock) {
            FlowControlParser state = reader;
            state.filled = 0;
            state.paused = false;
            state.pausedAtNanos = 0L;
            // Wakes any thread in waitWhile so it checks the cleared pause state again.
            readLock.notifyAll();
        }
    }

    // Waits up to 350 ms while the reader is paused; gives up early once the condition turns false.
    public boolean waitWhile(p9.a_2 condition) {
        // The deadline is fixed once, so waking repeatedly cannot stretch the total wait past 350
        // ms.
        long deadline = System.nanoTime() + 350_000_000L;
        synchronized (readLock) {
            while (FlowControlParser.isPaused(reader, System.nanoTime())) {
                if (!(Boolean) condition.a()) return false;
                // Integer division turns under 1 ms left into 0, which returns false below and
                // avoids wait(0), which would block with no timeout.
                long wait = (deadline - System.nanoTime()) / 1_000_000L;
                if (wait <= 0) return false;
                try {
                    readLock.wait(wait);
                } catch (Throwable ignored) {
                }
            }
            // Reached only when the parser is no longer paused at the current time.
            return true;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    public static volatile boolean active;

    /**
     * Static, so every instance and any other code using it share one lock around preference and
     * notification changes.
     */
    public static final Object LOCK = new Object();
}
