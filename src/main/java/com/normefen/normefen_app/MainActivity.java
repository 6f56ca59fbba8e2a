/*
 * Hosts the Flutter screen and connects its platform channels to native bridges.
 * configureFlutterEngine registers one channel per feature and keeps the notification, preview,
 * sound, printer and scanner bridges in fields that later callbacks reach into. Permission results
 * are routed by request code to those bridges. An import request parked in pendingImport is
 * finished when the matching activity result arrives, and onDestroy fails the calls each bridge
 * still holds and releases its resources. onResume and onPause flip the shared foreground flags,
 * and onNewIntent forwards a notification tap to Dart.
 */
package com.normefen.normefen_app;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.net.Uri;

import async.Launcher;
import async.TaskHandle;

import printer.bluetooth.BluetoothPrinterHandler;

import callback.Listener;

import channel.ChannelCall;
import channel.ChannelResult;
import channel.ChannelSocket;

import common.ValuePair;

import app.dispatch.DispatchRunnable;

import host.HostActivity;
import host.Engine;
import io.flutter.plugin.common.MethodChannel;
import app.printer2.BarcodeScanHandler;
import fileselector.plugin.FileSelectorAndroidPlugin;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.printer2.CommandChannel;
import app.printer2.ImageSaveBridge;
import app.printer2.NotificationBridge;
import app.printer2.SaveRequest;
import app.printer2.ScannerPlugin;
import plugins.ScannerSession;
import plugins.SessionTask;

import app.fragment.MobileUtilityHandler;

import app.printing.DispatchTask;

public final class MainActivity extends HostActivity {

    /**
     * onActivityResult consumes only results carrying this code and passes every other code to the
     * superclass.
     */
    public final int filePickerRequestCode = 22852;

    /**
     * A single worker thread, so import work queued by onActivityResult runs one task at a time in
     * submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Pair whose first is the destination File and second the ChannelResult to answer, as
     * onActivityResult casts them; null when no import is waiting.
     */
    public ValuePair pendingImport;
    /**
     * Holds the ScannerPlugin built in configureFlutterEngine; once onDestroy nulls it, later
     * permission results skip the scanner branch.
     */
    public ScannerSession scannerPlugin;
    public MobileUtilityHandler soundPlayer;

    public BluetoothPrinterHandler printerHandler;
    public NotificationBridge notificationBridge;
    public ImageSaveBridge printPreview;

    /**
     * Creates each channel on the engine with its bridge, fills the fields the lifecycle code
     * reads, and adds the file-selector plug-in.
     */
    @Override
    public void configureFlutterEngine(Engine engine) {
        // Each channel name is this prefix plus a feature, for example
        // com.normefen.normefen_app/printer, and the Dart side must use the identical name.
        final String prefix = "com.normefen.normefen_app/";
        final MethodChannel notifications = new MethodChannel(engine, prefix + "notifications");
        this.notificationBridge = new NotificationBridge(this, notifications);
        notifications.setMethodCallHandler(this.notificationBridge);
        this.printPreview = new ImageSaveBridge(this);
        new MethodChannel(engine, prefix + "print_preview").setMethodCallHandler(this.printPreview);
        new MethodChannel(engine, prefix + "barcode").setMethodCallHandler(new BarcodeScanHandler(this));
        this.soundPlayer = new MobileUtilityHandler(this);
        new MethodChannel(engine, prefix + "mobile_utility").setMethodCallHandler(this.soundPlayer);
        new MethodChannel(engine, prefix + "pdf").setMethodCallHandler(new PdfChannelHandler(this));
        this.printerHandler = new BluetoothPrinterHandler(this);
        new MethodChannel(engine, prefix + "printer").setMethodCallHandler(this.printerHandler);
        // The scanner channel is both passed into the plugin and given the plugin as its handler,
        // and the plugin is then stored as the scanner session.
        final MethodChannel scanner = new MethodChannel(engine, prefix + "scanner");
        final ScannerPlugin scannerPlugin = new ScannerPlugin(this, scanner);
        scanner.setMethodCallHandler(scannerPlugin);
        this.scannerPlugin = scannerPlugin;
        engine.addPlugin(new FileSelectorAndroidPlugin());
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, Intent intent) {
        if (requestCode != this.filePickerRequestCode) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        final ValuePair request = this.pendingImport;
        if (request == null) {
            return;
        }
        // The request is cleared before any outcome, so a repeated or late result with the same
        // code finds null and returns without answering twice.
        this.pendingImport = null;
        final Uri uri = intent != null ? intent.getData() : null;
        // On cancel or a missing URI, the file in request.first is deleted and
        // the channel is answered false.
        if (resultCode != Activity.RESULT_OK || uri == null) {
            ((File) request.first).delete();
            ((ChannelResult) request.second).success(Boolean.FALSE);
            return;
        }
        // On success the remaining work runs on the worker thread, given the URI and the whole
        // request pair.
        this.executor.execute(new DispatchRunnable(this, uri, request, 18));
    }

    @Override
    public final void onDestroy() {
        final ScannerSession currentSession = this.scannerPlugin;
        if (currentSession != null) {
            // The session is marked closed and its generation raised before its running job is
            // cancelled and its waiting call is failed with CLOSED.
            currentSession.closed = true;
            currentSession.generation++;
            TaskHandle repeatJob = currentSession.operationJob;
            if (repeatJob != null) {
                repeatJob.cancel(null);
            }
            final ValuePair pending = currentSession.pendingCall;
            if (pending != null) {
                final ChannelResult result = (ChannelResult) pending.second;
                if (result != null) {
                    result.error("CLOSED", "页面已关闭", null);
                }
            }
            currentSession.pendingCall = null;
            Launcher.launch(currentSession.scope, null, new SessionTask(currentSession, null, 0), 3);
        }
        this.scannerPlugin = null;

        final BluetoothPrinterHandler printerHandler = this.printerHandler;
        // Scanning stops first, then any listener still waiting for permission gets a CLOSED error
        // instead of no answer at all.
        if (printerHandler != null) {
            printerHandler.stopScanning();
            final Listener pending = (Listener) printerHandler.pending;
            if (pending != null) {
                pending.onError("CLOSED", "页面已关闭，请重新授权", null);
            }
            printerHandler.pending = null;
        }
        this.printerHandler = null;

        final NotificationBridge notificationBridge = this.notificationBridge;
        if (notificationBridge != null) {
            // A waiting notification-permission listener is answered false rather than with an
            // error.
            final Listener pending = (Listener) notificationBridge.away;
            if (pending != null) {
                pending.onResult(false);
            }
            notificationBridge.away = null;
        }

        final MobileUtilityHandler soundPlayer = this.soundPlayer;
        if (soundPlayer != null) {
            // ready is cleared before the pool is released, and soundId goes back to 0 together
            // with the dropped pool.
            soundPlayer.ready = false;
            final SoundPool pool = (SoundPool) soundPlayer.soundPool;
            if (pool != null) {
                pool.release();
            }
            soundPlayer.soundPool = null;
            soundPlayer.soundId = 0;
        }

        final ImageSaveBridge printPreview = this.printPreview;
        if (printPreview != null) {
            // saving is set before the pending save is failed. shutdown lets already queued tasks
            // finish but accepts no new ones.
            printPreview.saving = true;
            final SaveRequest pending = printPreview.pending;
            if (pending != null) {
                printPreview.complete(pending, "CANCELED", "打印预览页面已关闭");
            }
            printPreview.executor.shutdown();
        }
        // A queued import still finishes and answers its call; the worker thread then ends.
        this.executor.shutdown();

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Objects.requireNonNull(intent, "intent");
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent; then, if the bridge exists, a
        // notificationTap message with null arguments is sent over its channel.
        setIntent(intent);
        NotificationBridge bridge = this.notificationBridge;
        if (bridge != null)
            ((ChannelSocket) bridge.channel).send("notificationTap", null, null);
    }

    @Override
    public final void onPause() {
        // NotificationBridge.active is static and shared across instances. It is cleared before
        // super.onPause and set after super.onResume.
        NotificationBridge.active = false;
        // The foreground flag lives on the per-context object from
        // CommandChannel.INSTANCE.forContext and is cleared together with the static active flag.
        CommandChannel.INSTANCE.forContext(this).foreground = false;
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        Objects.requireNonNull(permissions, "permissions");
        Objects.requireNonNull(grantResults, "grantResults");
        // Results are routed by code in a fixed order: scanner, printer, notification (literal
        // 22853), print preview, and only then the superclass; if two bridges shared a code, the
        // earlier branch would take it.
        final ScannerSession currentSession = this.scannerPlugin;
        if (currentSession != null && requestCode == currentSession.permissionRequestCode) {
            final ValuePair pending = currentSession.pendingCall;
            // The pending call is taken and cleared before the grants are checked, so it is
            // handled at most once.
            currentSession.pendingCall = null;
            if (pending != null) {
                final ChannelResult result = (ChannelResult) pending.second;
                // Every permission must be granted, and an
                // empty array counts as denied.
                if (grantResults.length != 0) {
                    for (final int code : grantResults) {
                        if (code != PackageManager.PERMISSION_GRANTED) {
                            result.error("PERMISSION", "请在系统设置允许附近设备权限；Android 11 及以下还需定位权限与定位服务", null);
                            return;
                        }
                    }
                    // With every permission granted, the saved call is replayed through
                    // onMethodCall with its saved result; for example grants [0, 0] replay it,
                    // while [0, -1] or an empty array fail with PERMISSION.
                    currentSession.onMethodCall((ChannelCall) pending.first, result);
                    return;
                }
                result.error("PERMISSION", "请在系统设置允许附近设备权限；Android 11 及以下还需定位权限与定位服务", null);
                return;
            }
            return;
        }

        final BluetoothPrinterHandler printerHandler = this.printerHandler;
        // The printer listener gets a plain boolean: true only if grantResults is non-empty and
        // every entry is granted.
        if (printerHandler != null && requestCode == printerHandler.nextId) {
            final Listener grantResult = (Listener) printerHandler.pending;
            printerHandler.pending = null;
            if (grantResult != null) {
                boolean granted;
                if (grantResults.length != 0) {
                    granted = true;
                    for (final int code : grantResults) {
                        if (code != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                    }
                } else granted = false;
                grantResult.onResult(granted);
                return;
            }
            return;
        }

        final NotificationBridge bridge = this.notificationBridge;
        // This branch ignores grantResults and asks NotificationManager whether notifications are
        // enabled now; away is cleared even when no listener was waiting.
        if (bridge != null && requestCode == 22853) {
            final Listener notificationResult = (Listener) bridge.away;
            if (notificationResult != null) {
                Context context = (MainActivity) bridge.context;
                notificationResult.onResult(context.getSystemService(NotificationManager.class).areNotificationsEnabled());
            }
            bridge.away = null;
            return;
        }

        final ImageSaveBridge preview = this.printPreview;
        if (preview == null || requestCode != preview.requestId) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        final SaveRequest pending = preview.pending;
        if (pending != null) {
            // Only the first entry is checked here; a denial or an empty array completes the save
            // with PHOTO_PERMISSION.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                preview.complete(pending, "PHOTO_PERMISSION", "未获得相册保存权限，请在系统设置中允许存储权限，或使用分享");
                return;
            }
            // When granted, the saved request goes to the preview's own executor as a
            // DispatchTask.
            preview.executor.execute(new DispatchTask(9, preview, pending));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        NotificationBridge.active = true;
        // The same per-context object that onPause cleared gets its foreground flag back.
        CommandChannel.INSTANCE.forContext(this).foreground = true;
    }
}
