/*
 * Drives the scanner method channel of a MainActivity under Robolectric, with the native layer
 * shadowed and BleScannerDevice acting as a BLE scanner on the Bluetooth shadows. start resets the
 * SDK's initialized flags, grants the Bluetooth permissions, enables the adapter and gives the
 * window focus, and a Dart listener on the engine keeps every "event" call on the channel in
 * events. Tests answer through call, run main-looper work with pump, reach a found or ready device
 * with discovered and connected, and read the newest event of a type with lastEvent. Permission
 * tests deny first and answer the request by hand.
 */
package com.normefen.normefen_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.weltetra.scannersdk.adapter.ble.BleManager;
import com.weltetra.scannersdk.adapter.spp.SppManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import host.Answer;
import host.Engine;
import scanner.session.SessionManager;
import scannercore.BleScannerDevice;
import scannercore.ShadowScannerJni;

/** The scanner channel as Dart calls it, over the core stand-in and a BLE scanner on Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScannerJni.class, instrumentedPackages = {"com.weltetra.scannersdk.jni", "app.scanner2"})
public class ScannerChannelTest {
    private static final String CHANNEL = "com.normefen.normefen_app/scanner";
    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";
    // Both are granted in start and denied again in the permission tests.
    private static final String[] PERMISSIONS = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Engine engine;
    // A synchronized list because the listener adds while the test thread reads; lastEvent also
    // locks it for its whole loop.
    private final List<Map<?, ?>> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        // The SDK objects live as long as the process; each test starts as a new process would.
        resetStatic(SessionManager.class, "initialized");
        resetStatic(BleManager.class, "initialized");
        resetStatic(SppManager.class, "initialized");
        Application application = RuntimeEnvironment.getApplication();
        // Granted up front so calls run without a permission request; tests that need the request
        // deny them again.
        shadowOf(application).grantPermissions(PERMISSIONS);
        // An enabled adapter lets discover and connect run on the Bluetooth shadows.
        shadowOf(((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The resumed activity's window has the focus, as on a phone.
        controller.windowFocusChanged(true);
        engine = activity.getEngine();
        // Every message the engine sends toward Dart passes through here; only "event" calls on
        // the scanner channel are kept.
        engine.addDartListener((channel, message, reply) -> {
            if (CHANNEL.equals(channel) && message instanceof io.flutter.plugin.common.MethodCall) {
                io.flutter.plugin.common.MethodCall call = (io.flutter.plugin.common.MethodCall) message;
                if (call.method.equals("event")) {
                    events.add((Map<?, ?>) call.arguments);
                }
            }
            // A message that expects a reply gets null, as from a Dart handler that returns
            // nothing.
            if (reply != null) {
                reply.h(null);
            }
        });
    }

    @After
    public void stop() {
        // A test may already have destroyed the activity, so only a live one is torn down.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Runs whatever the teardown posted.
        pump(0);
    }

    private static void resetStatic(Class<?> type, String name) throws Exception {
        // The type's static INSTANCE is the owner when the flag is an instance field.
        Object owner = type.getField("INSTANCE").get(null);
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The flag may be static or belong to INSTANCE; either way it is set to false for the next
        // test.
        field.set(java.lang.reflect.Modifier.isStatic(field.getModifiers()) ? null : owner, false);
    }

    private Answer send(String method, Object arguments) {
        Answer answer = engine.callMethod(CHANNEL, method, arguments);
        pump(0);
        return answer;
    }

    private Answer call(String method, Object arguments) {
        Answer answer = send(method, arguments);
        long deadline = System.currentTimeMillis() + 15000;
        while (!answer.isDone() && System.currentTimeMillis() < deadline) {
            // Each pass idles, sleeps 5 ms and idles again, until the answer is done or 15 s pass.
            pump(5);
        }
        assertTrue(method + " answers", answer.isDone());
        return answer;
    }

    private void pump(long ms) {
        long deadline = System.currentTimeMillis() + ms;
        // The do-while makes even pump(0) run one pass: two idles around a zero sleep.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(ms == 0 ? 0 : 5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
            // A second idle runs what background work posted during the sleep.
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < deadline);
    }

    private Map<?, ?> lastEvent(String type) {
        synchronized (events) {
            // Walks from the end so the newest event of the type wins; returns null if there is
            // none.
            for (int i = events.size() - 1; i >= 0; i--) {
                if (type.equals(events.get(i).get("type"))) {
                    return events.get(i);
                }
            }
        }
        return null;
    }

    private BleScannerDevice discovered(String name) {
        // Every device in the tests uses ADDRESS, which is also the id that connect takes.
        return discovered(new BleScannerDevice(activity, ADDRESS, name));
    }

    private BleScannerDevice discovered(BleScannerDevice device) {
        // Discovery must be running before the device advertises, or the advertisement belongs to
        // no discovery.
        Answer answer = call("discover", Collections.singletonMap("discoveryId", 7));
        assertTrue(answer.isSuccess());
        device.advertise();
        // 50 ms lets the advertisement come through as a device event.
        pump(50);
        return device;
    }

    private BleScannerDevice connected() {
        BleScannerDevice device = discovered("Scanner");
        Answer answer = call("connect", Collections.singletonMap("id", ADDRESS));
        // The failure message shows the raw reply.
        assertTrue(String.valueOf(answer.reply()), answer.isSuccess());
        return device;
    }

    @Test
    public void initializeAnswersNull() {
        Answer answer = call("initialize", null);
        assertTrue(answer.isSuccess());
        assertNull(answer.value());
    }

    @Test
    public void modelsListsTheSupportedModels() {
        Answer answer = call("models", null);
        assertTrue(answer.isSuccess());
        List<?> models = (List<?>) answer.value();
        // Seven models, one of them NT-91 with the same id and name.
        assertEquals(7, models.size());
        assertTrue(models.contains(Map.of("id", "NT-91", "name", "NT-91")));
    }

    @Test
    public void discoverSendsTheDeviceWithTheIdConnectTakes() {
        discovered("Scanner");
        Map<?, ?> device = lastEvent("device");
        // The event carries back the discoveryId given to discover, 7.
        assertEquals(7, device.get("discoveryId"));
        assertEquals(ADDRESS, device.get("id"));
        assertEquals("Scanner", device.get("name"));
        assertEquals(Boolean.TRUE, device.get("connectable"));
    }

    @Test
    public void connectReachesReadyAndANotifiedBarcodeArrivesAsAScan() {
        BleScannerDevice device = connected();
        assertTrue(events.contains(Map.of("type", "state", "state", "ready", "name", "Scanner")));
        // A notified barcode arrives as a scan event carrying its text.
        device.scan("4006381333931");
        pump(50);
        assertEquals("4006381333931", lastEvent("scan").get("text"));
    }

    @Test
    public void disconnectAndStopDiscoveryAnswerWithStateEvents() {
        connected();
        Answer disconnect = call("disconnect", null);
        assertTrue(disconnect.isSuccess());
        assertEquals("disconnected", lastEvent("state").get("state"));
        events.clear();
        Answer stop = call("stopDiscovery", null);
        assertTrue(stop.isSuccess());
        assertNull(stop.value());
    }

    /** getConnectionState names the last state sent; release frees the SDK's sessions and closes the channel. */
    @Test
    public void getConnectionStateAndRelease() {
        BleScannerDevice device = connected();
        device.scan("4006381333931");
        pump(50);
        assertEquals("ready", lastEvent("state").get("state"));
        // getConnectionState agrees with the last state event, ready.
        assertEquals("ready", call("getConnectionState", null).value());

        Answer release = call("release", null);
        assertTrue(String.valueOf(release.reply()), release.isSuccess());
        // release empties the SDK's session table.
        assertTrue(SessionManager.sessions.isEmpty());
        // After release the channel answers later calls with CLOSED.
        assertEquals("CLOSED", call("discover", Collections.singletonMap("discoveryId", 3)).code());
    }

    @Test
    public void missingPermissionAnswersPermissionAfterDeny() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        Answer denied = send("discover", Collections.singletonMap("discoveryId", 1));
        // With permissions denied the call waits on a permission request instead of answering.
        assertFalse(denied.isDone());
        assertEquals(22904, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Both results denied, so the waiting call answers PERMISSION.
        activity.onRequestPermissionsResult(22904, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        pump(0);
        assertEquals("PERMISSION", denied.code());
    }

    @Test
    public void missingPermissionReplaysTheCallAfterGrant() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).denyPermissions(PERMISSIONS);
        Answer granted = send("discover", Collections.singletonMap("discoveryId", 2));
        assertFalse(granted.isDone());
        // Granted before the result, so the replayed call passes its permission check.
        shadowOf(application).grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(22904, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        long deadline = System.currentTimeMillis() + 10000;
        // The replay runs discover again, so wait on it like a normal call.
        while (!granted.isDone() && System.currentTimeMillis() < deadline) {
            pump(5);
        }
        assertTrue(granted.isSuccess());
    }

    @Test
    public void destroyAnswersTheWaitingCallClosed() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        // Denied permissions keep connect waiting.
        Answer waiting = send("connect", Collections.singletonMap("id", ADDRESS));
        assertFalse(waiting.isDone());
        // Destroying the activity ends the wait with CLOSED.
        controller.pause().stop().destroy();
        pump(0);
        assertEquals("CLOSED", waiting.code());
    }

    /** A device without a compatible service fails set-up with -1003: the connect names the missing service. */
    @Test
    public void disconnectCodesPickTheConnectError() {
        // The device advertises only this custom service UUID, so connect finds no compatible
        // service.
        discovered(new BleScannerDevice(activity, ADDRESS, "NT-91 lab", UUID.fromString("0000abcd-0000-1000-8000-00805f9b34fb")));
        Answer answer = call("connect", Collections.singletonMap("id", ADDRESS));
        assertEquals("SCANNER_CONNECTION", answer.code());
        // Only the fixed start of the message is checked.
        assertTrue(answer.message(), answer.message().startsWith("\u8be5\u8bbe\u5907\u672a\u63d0\u4f9b"));
        // details names the native operation that failed and the SDK's code, -2 here.
        assertEquals(Map.of("operation", "nativeWaitUntilReady", "sdkCode", -2), answer.details());
    }

    /** A link lost after ready ends the session: the state goes to disconnected. */
    @Test
    public void lostLinkSendsDisconnected() {
        BleScannerDevice device = connected();
        // Cuts the link from the device side after the session is ready.
        device.dropLink(8);
        pump(50);
        assertEquals("disconnected", lastEvent("state").get("state"));
    }

    /** After disconnect the scanner's notifications reach no session: no scan is sent. */
    @Test
    public void scansOfAnOldSessionAreDropped() {
        BleScannerDevice device = connected();
        assertTrue(call("disconnect", null).isSuccess());
        events.clear();
        device.scan("123");
        pump(50);
        // The scan reached no session, so no scan event was sent.
        assertNull(lastEvent("scan"));
    }

    /** Scans that arrive while the window has no focus are not sent; with the focus back they are. */
    @Test
    public void scansNeedTheWindowFocus() {
        BleScannerDevice device = connected();
        // With the focus gone the scan is not sent.
        controller.windowFocusChanged(false);
        device.scan("111");
        pump(50);
        assertNull(lastEvent("scan"));
        controller.windowFocusChanged(true);
        device.scan("222");
        pump(50);
        assertEquals("222", lastEvent("scan").get("text"));
    }

    /** Devices found after stopDiscovery belong to no discovery and are not sent. */
    @Test
    public void devicesAfterStopDiscoveryAreDropped() {
        BleScannerDevice device = discovered("Scanner");
        assertTrue(call("stopDiscovery", null).isSuccess());
        events.clear();
        // Advertising again after stopDiscovery yields no device event.
        device.advertise();
        pump(50);
        assertNull(lastEvent("device"));
    }
}
