// Stand-in for the Dart side and the device user: launches MainActivity under Robolectric and plays the host's part from standard input.
package console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseArray;

import com.normefen.normefen_app.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import host.AndroidKeyStoreProvider;
import host.Answer;
import host.Engine;
import scannercore.BleScannerDevice;
import scannercore.ShadowScannerJni;
import host.MessageServer;

/**
 * One command a line:
 * <ul>
 * <li>{@code call CHANNEL METHOD [JSON]}: prints {@code ok JSON}, {@code error CODE "MESSAGE" JSON},
 * {@code notImplemented} or, with no answer in time, {@code timeout}; when the app waits for the host
 * (a permission dialog, a picked document) or times out, the answer prints once it comes;</li>
 * <li>{@code send CHANNEL [JSON]}: sends a message on a pigeon-style message channel (JSON = the
 * argument list) and prints its answer as {@code call} does;</li>
 * <li>what the app sends to Dart prints as {@code event CHANNEL METHOD JSON};</li>
 * <li>host actions: {@code grant PERMISSION...} / {@code deny PERMISSION...} (then the pending
 * permission result is delivered), {@code result REQUEST_CODE RESULT_CODE [URI...]} (several URIs come
 * in the ClipData), {@code job ID}, {@code cache} (prints the app's cache folder),
 * {@code tap}, {@code server TOKEN [DATA_JSON]} (the message-delivery server), {@code pause}, {@code resume}, {@code destroy}, {@code wait MS}, {@code camera} (see CameraCommand); the BLE scanner:
 * {@code ble-scanner [NAME]} (in reach, advertising), {@code ble-scan TEXT}, {@code ble-drop [STATUS]}; {@code printer ...}
 * (the stand-in LAN printer on 127.0.0.2:9100: {@code start} prints its profile, {@code status HEX},
 * {@code silent}, {@code talk}, {@code received}); {@code quit} or the
 * end of input stops.</li>
 * </ul>
 * A JSON value {@code {"$bytes": "BASE64"}} is a byte[] both ways. A host action that cannot be
 * done prints {@code fail REASON}.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowScannerJni.class, instrumentedPackages = {"com.weltetra.scannersdk.jni", "app.scanner2"})
public class ConsoleSession {
    private static final long CALL_TIMEOUT_MS = 30000;

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private boolean destroyed;
    private BleScannerDevice scanner;
    private Object lastPermissionRequest;
    private standin.StandInPrinter printer;
    /** Calls whose answers have not been printed yet. */
    private final List<Answer> outstanding = new ArrayList<>();
    /** The message-delivery server started by {@code server}, if any. */
    private MessageServer messageServer;

    @Test
    public void run() throws IOException {
        AndroidKeyStoreProvider.install();
        // The activity's context has a display, as on a device (the camera start reads its rotation).
        System.setProperty("robolectric.createActivityContexts", "true");
        startProviders();
        giveNetwork();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The resumed activity's window has the focus, and the phone's Bluetooth is on.
        controller.windowFocusChanged(true);
        activity = controller.get();
        shadowOf(activity.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter()).setEnabled(true);
        Engine engine = activity.getEngine();
        engine.addDartListener((channel, message, reply) -> {
            if (message instanceof io.flutter.plugin.common.MethodCall) {
                io.flutter.plugin.common.MethodCall call = (io.flutter.plugin.common.MethodCall) message;
                print("event " + channel + " " + call.method + " " + toJson(call.arguments));
            } else {
                print("event " + channel + " message " + toJson(message));
            }
            if (reply != null) {
                // Dart has no handler for it: not implemented.
                reply.h(null);
            }
        });
        pump(0);
        print("ready");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.equals("quit") || line.equals("exit")) {
                break;
            }
            try {
                command(engine, line);
            } catch (Throwable e) {
                // An error the app lets escape (from a call or a posted task) is reported; the session goes on.
                print("fail " + e);
            }
            printAnswers();
        }
        if (!destroyed) {
            controller.pause().stop().destroy();
            pump(0);
        }
        if (messageServer != null) {
            messageServer.close();
        }
    }

    private void command(Engine engine, String line) throws JSONException {
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "call": {
                String[] parts = rest.split("\\s+", 3);
                if (parts.length < 2) {
                    print("fail usage: call CHANNEL METHOD [JSON]");
                    return;
                }
                Object arguments = parts.length > 2 ? fromJson(new JSONTokener(parts[2]).nextValue()) : null;
                call(engine, parts[0], parts[1], arguments);
                return;
            }
            case "send": {
                String[] parts = rest.split("\\s+", 2);
                if (parts[0].isEmpty()) {
                    print("fail usage: send CHANNEL [JSON]");
                    return;
                }
                Object message = parts.length > 1 ? fromJson(new JSONTokener(parts[1]).nextValue()) : null;
                send(engine, parts[0], message);
                return;
            }
            case "grant":
            case "deny":
                permissions(words[0].equals("grant"), rest.isEmpty() ? new String[0] : rest.split("\\s+"));
                return;
            case "result": {
                String[] parts = rest.split("\\s+");
                if (parts.length < 2) {
                    print("fail usage: result REQUEST_CODE RESULT_CODE [URI...]");
                    return;
                }
                Intent data = parts.length > 2 ? new Intent() : null;
                if (parts.length == 3) {
                    data.setData(Uri.parse(parts[2]));
                } else if (parts.length > 3) {
                    // Several picked documents come as the picker hands them: in the ClipData.
                    ClipData clip = ClipData.newRawUri(null, Uri.parse(parts[2]));
                    for (int i = 3; i < parts.length; i++) {
                        clip.addItem(new ClipData.Item(Uri.parse(parts[i])));
                    }
                    data.setClipData(clip);
                }
                shadowOf(activity).getNextStartedActivityForResult();
                activity.onActivityResult(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), data);
                pump(0);
                return;
            }
            case "job":
                job(Integer.parseInt(rest.trim()));
                return;
            case "tap":
                tap();
                return;
            case "server":
                server(rest);
                return;
            case "pause":
                controller.pause();
                pump(0);
                return;
            case "resume":
                controller.resume();
                pump(0);
                return;
            case "destroy":
                if (!destroyed) {
                    destroyed = true;
                    controller.pause().stop().destroy();
                }
                pump(0);
                return;
            case "ble-scanner": {
                // A BLE scanner comes in reach and advertises to the running scans.
                if (scanner == null) {
                    scanner = new BleScannerDevice(activity, "AA:BB:CC:DD:EE:01", rest.isEmpty() ? "Scanner" : rest.trim());
                }
                scanner.advertise();
                pump(0);
                return;
            }
            case "ble-scan":
                // The scanner reads a barcode: its text and CR LF arrive as a notification.
                if (scanner == null) {
                    print("fail no ble-scanner");
                    return;
                }
                scanner.scan(rest);
                pump(0);
                return;
            case "ble-drop":
                if (scanner == null) {
                    print("fail no ble-scanner");
                    return;
                }
                scanner.dropLink(rest.isEmpty() ? 8 : Integer.parseInt(rest.trim()));
                pump(0);
                return;
            case "wait":
                pump(Long.parseLong(rest.trim()));
                return;
            case "cache":
                print("cache " + activity.getCacheDir().getAbsolutePath());
                return;
            case "camera":
                try {
                    CameraCommand.run(activity, rest.trim(), ConsoleSession::print);
                } catch (android.hardware.camera2.CameraAccessException e) {
                    print("fail " + e);
                }
                pump(0);
                return;
            case "printer":
                printer(rest.trim());
                return;
            default:
                print("fail unknown command " + words[0]);
        }
    }

    /** The stand-in LAN printer: start (prints its profile), status HEX, silent, talk, received. */
    private void printer(String rest) throws JSONException {
        String[] parts = rest.isEmpty() ? new String[]{"start"} : rest.split("\\s+");
        try {
            if (printer == null) {
                // where the LAN scan looks: port 9100 of another host of the phone's 127.0.0.1/24
                printer = new standin.StandInPrinter("127.0.0.2", 9100);
            }
        } catch (IOException e) {
            print("fail " + e);
            return;
        }
        switch (parts[0]) {
            case "start":
                print("printer " + toJson(printer.profile()));
                return;
            case "status":
                printer.setStatus(Integer.parseInt(parts[1], 16));
                return;
            case "silent":
            case "talk":
                printer.setSilent(parts[0].equals("silent"));
                return;
            case "received":
                print("printer received " + toJson(printer.received()));
                printer.clearReceived();
                return;
            default:
                print("fail usage: printer [start|status HEX|silent|talk|received]");
        }
    }

    private void call(Engine engine, String channel, String method, Object arguments) {
        ShadowActivity shadow = shadowOf(activity);
        Object permissionBefore = shadow.getLastRequestedPermission();
        Object startedBefore = shadow.peekNextStartedActivityForResult();
        Answer answer = engine.callMethod(channel, method, arguments);
        await(answer, permissionBefore, startedBefore);
        if (method.equals("prepareSound") && answer.isSuccess()) {
            soundLoaded();
        }
    }

    /**
     * The phone finishes the scan sound's load by itself (status 0). ShadowSoundPool notifies loads
     * only by path, and the app loads an asset descriptor: its sound id is filed under a path first.
     */
    private void soundLoaded() {
        Object pool = activity.soundPlayer.soundPool;
        if (!(pool instanceof SoundPool)) {
            return;
        }
        ShadowSoundPool shadow = shadowOf((SoundPool) pool);
        SparseArray<String> paths = ReflectionHelpers.getField(shadow, "idToPaths");
        String path = "assets/audio/scan-success.wav";
        if (paths.get(activity.soundPlayer.soundId) == null) {
            paths.put(activity.soundPlayer.soundId, path);
            shadow.notifyPathLoaded(path, true);
            pump(0);
        }
    }

    /** Creates the manifest's content providers, as Android does when the process starts. */
    private static void startProviders() {
        Application application = RuntimeEnvironment.getApplication();
        PackageInfo info;
        try {
            info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
            try {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The phone is on a network, 127.0.0.1/24, whose other hosts the printer scan probes. */
    private static void giveNetwork() throws IOException {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        LinkProperties link = ReflectionHelpers.callConstructor(LinkProperties.class);
        LinkAddress own = ReflectionHelpers.callConstructor(LinkAddress.class,
                ClassParameter.from(InetAddress.class, InetAddress.getByName("127.0.0.1")),
                ClassParameter.from(int.class, 24));
        ReflectionHelpers.callInstanceMethod(link, "addLinkAddress", ClassParameter.from(LinkAddress.class, own));
        shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), link);
    }

    /** Sends a message on a message channel (pigeon style: the argument list) and waits as call does. */
    private void send(Engine engine, String channel, Object message) {
        ShadowActivity shadow = shadowOf(activity);
        Object permissionBefore = shadow.getLastRequestedPermission();
        Object startedBefore = shadow.peekNextStartedActivityForResult();
        await(engine.sendFromDart(channel, message), permissionBefore, startedBefore);
    }

    private void await(Answer answer, Object permissionBefore, Object startedBefore) {
        ShadowActivity shadow = shadowOf(activity);
        outstanding.add(answer);
        long deadline = System.currentTimeMillis() + CALL_TIMEOUT_MS;
        pump(0);
        while (!answer.isDone() && System.currentTimeMillis() < deadline) {
            // The app waits for the host (a permission dialog or a picked document): the answer
            // prints once a host action lets it come.
            if (shadow.getLastRequestedPermission() != permissionBefore
                    || shadow.peekNextStartedActivityForResult() != startedBefore) {
                return;
            }
            pump(10);
        }
        if (!answer.isDone()) {
            print("timeout");
        }
        printAnswers();
    }

    /** Prints the answers that have come, in the order their calls were made. */
    private void printAnswers() {
        while (!outstanding.isEmpty() && outstanding.get(0).isDone()) {
            Answer answer = outstanding.remove(0);
            if (answer.isSuccess()) {
                print("ok " + toJson(answer.value()));
            } else if (answer.isError()) {
                print("error " + answer.code() + " " + JSONObject.quote(String.valueOf(answer.message())) + " " + toJson(answer.details()));
            } else {
                print("notImplemented");
            }
        }
    }

    /** Grants or denies, then answers the last permission request that has not been answered yet. */
    private void permissions(boolean grant, String[] names) {
        Application application = activity.getApplication();
        if (grant) {
            shadowOf(application).grantPermissions(names);
        } else {
            shadowOf(application).denyPermissions(names);
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == lastPermissionRequest) {
            return;
        }
        lastPermissionRequest = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]) == PackageManager.PERMISSION_GRANTED
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // The dialog is closed: the activity may ask again (Activity refuses a request while one is open).
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        pump(0);
    }

    /** Runs the scheduled job with that id as the system would: start it, and wait until it finishes. */
    private void job(int id) {
        JobScheduler scheduler = activity.getSystemService(JobScheduler.class);
        JobInfo info = scheduler.getPendingJob(id);
        if (info == null) {
            print("fail no job " + id);
            return;
        }
        ComponentName component = info.getService();
        Class<? extends JobService> serviceClass;
        try {
            serviceClass = Class.forName(component.getClassName()).asSubclass(JobService.class);
        } catch (ClassNotFoundException e) {
            print("fail " + e);
            return;
        }
        ServiceController<? extends JobService> service = Robolectric.buildService(serviceClass).create();
        JobService jobService = service.get();
        JobParameters parameters = new JobParameters(null, null, id, info.getExtras(), null, null, 0,
                false, false, false, null, null, null);
        boolean running = jobService.onStartJob(parameters);
        long deadline = System.currentTimeMillis() + CALL_TIMEOUT_MS;
        while (running && !shadowOf(jobService).getIsJobFinished() && System.currentTimeMillis() < deadline) {
            pump(10);
        }
        if (running && !shadowOf(jobService).getIsJobFinished()) {
            jobService.onStopJob(parameters);
        }
        service.destroy();
        pump(0);
    }

    /**
     * Starts (or restarts) the message-delivery server on 127.0.0.1 accepting TOKEN and serving DATA
     * ({account, active_ids, items, cursor}) at /api/v1/message-delivery; prints its base URL.
     */
    private void server(String rest) throws JSONException {
        String[] parts = rest.split("\\s+", 2);
        if (parts[0].isEmpty()) {
            print("fail usage: server TOKEN [DATA_JSON]");
            return;
        }
        if (messageServer != null) {
            messageServer.close();
        }
        try {
            messageServer = new MessageServer(parts[0]);
        } catch (IOException | java.security.GeneralSecurityException e) {
            print("fail " + e);
            return;
        }
        if (parts.length > 1) {
            messageServer.serve(new JSONObject(parts[1]));
        }
        print("server " + messageServer.base());
    }

    /** Hands the last notification's content intent to the activity, as a tap would. */
    private void tap() {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        if (notifications.isEmpty()) {
            print("fail no notification");
            return;
        }
        Notification last = notifications.get(notifications.size() - 1);
        if (last.contentIntent == null) {
            print("fail the notification has no intent");
            return;
        }
        Intent intent = shadowOf(last.contentIntent).getSavedIntent();
        controller.newIntent(intent);
        pump(0);
    }

    /** Lets the main looper run for ms (its clock keeps pace), giving background threads the time too. */
    private static void pump(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            long slice = Math.min(10, end - System.currentTimeMillis());
            try {
                Thread.sleep(Math.max(1, slice));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            looper.idleFor(Duration.ofMillis(Math.max(1, slice)));
        }
        looper.idle();
    }

    private static synchronized void print(String line) {
        System.out.println(line);
        System.out.flush();
    }

    /** JSON to the Java values a channel carries (Integer or Long, Double, String, Boolean, List, Map, byte[]). */
    static Object fromJson(Object json) throws JSONException {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            if (object.length() == 1 && object.has("$bytes")) {
                return Base64.getDecoder().decode(object.getString("$bytes"));
            }
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (json instanceof Long) {
            long value = (Long) json;
            return value == (int) value ? (Object) (int) value : (Object) value;
        }
        return json;
    }

    /** A channel value as JSON; byte[] as {"$bytes": BASE64}. */
    static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        writeJson(out, value);
        return out.toString();
    }

    private static void writeJson(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof byte[]) {
            out.append("{\"$bytes\":").append(JSONObject.quote(Base64.getEncoder().encodeToString((byte[]) value))).append('}');
        } else if (value instanceof String) {
            out.append(JSONObject.quote((String) value));
        } else if (value instanceof Boolean || value instanceof Integer || value instanceof Long
                || value instanceof Short || value instanceof Byte) {
            out.append(value);
        } else if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            out.append(Double.isNaN(number) || Double.isInfinite(number) ? JSONObject.quote(String.valueOf(number)) : String.valueOf(number));
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                out.append(JSONObject.quote(String.valueOf(entry.getKey()))).append(':');
                writeJson(out, entry.getValue());
            }
            out.append('}');
        } else if (value instanceof Iterable) {
            out.append('[');
            boolean first = true;
            for (Object item : (Iterable<?>) value) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                writeJson(out, item);
            }
            out.append(']');
        } else if (value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(Array.get(value, i));
            }
            writeJson(out, items);
        } else {
            out.append(JSONObject.quote(String.valueOf(value)));
        }
    }
}
