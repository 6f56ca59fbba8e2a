/*
 * Runs one of several small jobs picked by kind, casting target and argument to the types that job
 * needs, so a kind paired with the wrong objects fails with a ClassCastException. The jobs include
 * executing a runnable, passing a request to a consumer, detaching surfaces, writing bytes to a
 * printer, clearing a stale transport, stopping a Bluetooth scan, and copying checked PNG files
 * into the shared image gallery. Any kind not matched puts the argument on a TaskQueue. Kind 9
 * does blocking file and content-resolver IO on the calling thread and reports its outcome through
 * runOnUiThread.
 */
package app.printing;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.dispatch.DispatchRunnable;
import app.scanner.ScanContinuation;
import c9.g_2;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import h0.SessionHolder;
import h0.SessionHolderBase;
import h0.g1_2;
import printer.bluetooth.BluetoothPrinterHandler;
import k7.Listener;
import kotlin.io.FilesKt;
import o6.ErrorLog;
import app.transport.PrinterConnection;
import kotlin.jvm.internal.Intrinsics;
import transport.Transport;
import s8.MethodResult;
import kotlin.text.StringsKt;
import app.encoding.Closeables;
import y9.TaskQueue;
import y9.c0_2;
import app.printer2.CommandChannel;
import app.printer2.ImageSaveBridge;
import app.printer2.PrinterSession;
import app.printer2.SaveRequest;
import z9.TaskArgument;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.Executor;

import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; any value other than 0 through 10 falls to the queueing default.
     */
    public final int kind;
    /**
     * Receiver of the job; its expected type depends on kind.
     */
    public final Object target;
    /**
     * Payload for the job, cast per kind; kind 4 is the only branch that tests it for null.
     */
    public final Object argument;

    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((Executor) target).execute((Runnable) argument);
                return;
            case 1:
                ResultHandler handler = (ResultHandler) target;
                AsyncRequest request = (AsyncRequest) argument;
                handler.consumer.accept(request);
                return;
            case 2:
                Session session = (Session) target;
                // Acts only if the argument is still the session's current surface, so a task
                // queued for a surface that has since been replaced does nothing.
                if ((g1_2) argument == session.surface) {
                    session.finishSurface();
                }
                return;
            case 3:
                SurfaceInfo surfaceInfo = (SurfaceInfo) target;
                SessionHolderBase sessionHolder = (SessionHolder) argument;
                // The surface is removed from both the session's surfaces list and the holder's
                // map so the two stay in step.
                ArrayList surfaces = (ArrayList) sessionHolder.session.surfaces;
                surfaces.remove(surfaceInfo);
                sessionHolder.surfaceMap.remove(surfaceInfo);
                return;
            case 4:
                PrinterConnection connection = (PrinterConnection) target;
                byte[] data = (byte[]) argument;
                // Null or empty data is dropped without logging. Data sent while disconnected is
                // logged as an error and also dropped, not queued.
                if (data != null) {
                    if (data.length != 0) {
                        if (connection.isConnected()) {
                            connection.writer.write(data);
                        } else {
                            ErrorLog.error("Printer not connected");
                        }
                    }
                }
                return;
            case 5:
                PrinterSession printerSession = (PrinterSession) target;
                Transport transport = (Transport) argument;
                c0_2.z(new ScanContinuation(transport, null, 17));
                // Clears previousConnection only if it still refers to this transport. The check
                // and the write are made under the session's monitor, so a newer connection stored
                // in the meantime is kept.
                synchronized (printerSession) {
                    if (printerSession.previousConnection == transport) {
                        printerSession.previousConnection = null;
                    }
                }
                return;
            case 6:
                g_2 holder = (g_2) target;
                Exception exception = (Exception) argument;
                ((MethodResult) holder.b).error("SAVE_FAILED", exception.getMessage(), null);
                return;
            case 7:
                BluetoothPrinterHandler handler2 = (BluetoothPrinterHandler) target;
                Listener listener = (Listener) argument;
                // Stops scanning only if this listener is still the handler's pending scan, so a
                // task left over from an earlier scan leaves a newer one running.
                if ((Listener) handler2.pendingScan == listener) {
                    handler2.stopScanning();
                }
                return;
            case 8:
                BluetoothPrinterHandler handler3 = (BluetoothPrinterHandler) target;
                String address = (String) argument;
                // Any failure while cancelling is swallowed, including a null service or a failed
                // cast.
                try {
                    ((CommandChannel) handler3.service).jobStore().cancelJobsForScope(address);
                } catch (Throwable ignore) {
                }
                return;
            case 9:
                ImageSaveBridge bridge = (ImageSaveBridge) target;
                SaveRequest saveRequest = (SaveRequest) argument;
                ContentResolver contentResolver = bridge.context.getContentResolver();
                // Gallery entries inserted so far; the catch block deletes each of them if any
                // later step fails.
                ArrayList uris = new ArrayList();
                Exception toReport;
                try {
                    // Both cache directories become canonical prefixes ending in a separator. For
                    // example, /x/cache gives "/x/cache/", so a file under /x/cache2 fails the
                    // case-sensitive prefix test.
                    File[] fileArray = {bridge.context.getCacheDir(), bridge.context.getCodeCacheDir()};
                    Iterable cacheDirs = ArraysKt.asList(fileArray);
                    ArrayList collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(cacheDirs, 10));
                    Iterator it = cacheDirs.iterator();
                    while (it.hasNext()) {
                        collection.add(((File) it.next()).getCanonicalPath() + File.separator);
                    }
                    Iterable paths = saveRequest.paths;
                    ArrayList files = new ArrayList(CollectionsKt.collectionSizeOrDefault(paths, 10));
                    for (Object path : paths) {
                        // Canonicalising resolves ".." and symlinks first, so cache/../files/a.png
                        // is judged by where it really points. Every path is validated before any
                        // gallery write, so one bad path means nothing is inserted.
                        File file = new File((String) path).getCanonicalFile();
                        // Only receipt PNGs lying inside the app's cache directories are accepted
                        boolean inCacheDir = false;
                        Iterator prefixIt = collection.iterator();
                        while (prefixIt.hasNext()) {
                            if (StringsKt.startsWith(file.getPath(), (String) prefixIt.next(), false)) {
                                inCacheDir = true;
                                break;
                            }
                        }
                        if (inCacheDir) {
                            File parentFile = file.getParentFile();
                            if (parentFile != null) {
                                String name = parentFile.getName();
                                // The parent folder name must start with ydy-receipt-, the
                                // extension must be exactly lower-case png, and the path must be a
                                // regular file.
                                if (name != null && StringsKt.startsWith(name, "ydy-receipt-", false)
                                        && FilesKt.getExtension(file).equals("png") && file.isFile()) {
                                    long length = file.length();
                                    // The size must be 1 to 41943040 bytes (40 × 1024 × 1024), so
                                    // an empty file fails here.
                                    if (1L <= length && length < 41943041L) {
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        // Bounds-only decoding reads the header without allocating
                                        // pixels; decodeFile returns null but fills outMimeType,
                                        // outWidth and outHeight.
                                        options.inJustDecodeBounds = true;
                                        BitmapFactory.decodeFile(file.getPath(), options);
                                        // The decoded type itself must be PNG. The pixel count is
                                        // computed in long so that 50000 × 50000 cannot overflow
                                        // int; 4000 × 5000 = 20000000 passes, while 4001 × 5000
                                        // fails.
                                        if (Intrinsics.areEqual(options.outMimeType, "image/png")
                                                && options.outWidth > 0 && options.outHeight > 0
                                                && (long) options.outWidth * options.outHeight <= 20000000L) {
                                            files.add(file);
                                            continue;
                                        }
                                        // Only a file that passes the name and size checks but
                                        // fails the header check gets this message; every other
                                        // rejection falls to the throw below.
                                        throw new IllegalArgumentException("\u6253\u5370\u56fe\u7247\u635f\u574f\u6216\u5c3a\u5bf8\u8fc7\u5927");
                                    }
                                }
                            }
                        }
                        throw new IllegalArgumentException("\u6253\u5370\u56fe\u7247\u6587\u4ef6\u65e0\u6548");
                    }
                    for (Object item : files) {
                        File file = (File) item;
                        // The saving flag is checked before each file and again after the loop;
                        // when it is set, the save stops and the catch block removes entries
                        // already inserted.
                        if (bridge.saving) {
                            throw new IllegalStateException("\u6253\u5370\u9884\u89c8\u9875\u9762\u5df2\u5173\u95ed");
                        }
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", file.getName());
                        contentValues.put("mime_type", "image/png");
                        // On API 29 and later, the entry goes to a relative Pictures subfolder and
                        // is marked pending, which keeps it hidden until it is published below.
                        // Older versions give an absolute _data path in the public Pictures
                        // directory instead.
                        if (Build.VERSION.SDK_INT >= 29) {
                            contentValues.put("relative_path", "Pictures/\u793a\u4f8b\u5e94\u7528\u5c0f\u7968");
                            contentValues.put("is_pending", Integer.valueOf(1));
                        } else {
                            File albumDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "\u793a\u4f8b\u5e94\u7528\u5c0f\u7968");
                            if (!albumDir.isDirectory() && !albumDir.mkdirs()) {
                                throw new IllegalStateException("\u65e0\u6cd5\u521b\u5efa\u76f8\u518c\u76ee\u5f55");
                            }
                            File albumFile = new File(albumDir, file.getName());
                            // An existing file of the same name aborts the save rather than being
                            // overwritten.
                            if (albumFile.exists()) {
                                throw new IllegalStateException("\u540c\u540d\u6253\u5370\u56fe\u7247\u5df2\u5b58\u5728\uff0c\u8bf7\u91cd\u65b0\u6253\u5f00\u5c0f\u7968\u540e\u4fdd\u5b58");
                            }
                            contentValues.put("_data", albumFile.getAbsolutePath());
                        }
                        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        if (uri == null) {
                            throw new IllegalStateException("\u65e0\u6cd5\u521b\u5efa\u76f8\u518c\u56fe\u7247");
                        }
                        // The uri is recorded before writing, so a failed copy still has its
                        // half-written entry deleted.
                        uris.add(uri);
                        OutputStream outputStream = contentResolver.openOutputStream(uri, "w");
                        if (outputStream == null) {
                            throw new IllegalStateException("\u65e0\u6cd5\u5199\u5165\u76f8\u518c\uff0c\u8bf7\u68c0\u67e5\u5269\u4f59\u5b58\u50a8\u7a7a\u95f4");
                        }
                        // On a failure, each open stream is passed to closeFinally with the error
                        // before that error is rethrown. On success, the input stream is closed
                        // and then the output stream.
                        try {
                            FileInputStream fileInputStream = new FileInputStream(file);
                            try {
                                ByteStreamsKt.copyTo(fileInputStream, outputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                            } catch (Throwable copyError) {
                                Closeables.closeFinally(fileInputStream, copyError);
                                throw copyError;
                            }
                            fileInputStream.close();
                        } catch (Throwable writeError) {
                            Closeables.closeFinally(outputStream, writeError);
                            throw writeError;
                        }
                        outputStream.close();
                    }
                    if (bridge.saving) {
                        throw new IllegalStateException("\u6253\u5370\u9884\u89c8\u9875\u9762\u5df2\u5173\u95ed");
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        // Publish the pending gallery entries once every file has been written
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("is_pending", Integer.valueOf(0));
                        for (Object uri : uris) {
                            // Each update must change exactly one row; any other count aborts the
                            // save and rolls back all inserted entries.
                            if (contentResolver.update((Uri) uri, contentValues, null, null) != 1) {
                                throw new IllegalStateException("\u76f8\u518c\u56fe\u7247\u53d1\u5e03\u5931\u8d25");
                            }
                        }
                    }
                    // Success posts kind 21 with the accepted files to the UI thread; the failure
                    // path below posts kind 22 with the exception.
                    bridge.context.runOnUiThread(new DispatchRunnable(bridge, saveRequest, files, 21));
                } catch (Exception failure) {
                    toReport = failure;
                    // Rollback tries every inserted entry and ignores delete failures, so one
                    // failed delete neither stops the rest nor replaces the reported error.
                    for (Object uri : uris) {
                        try {
                            contentResolver.delete((Uri) uri, null, null);
                        } catch (Throwable ignored) {
                        }
                    }
                    bridge.context.runOnUiThread(new DispatchRunnable(bridge, saveRequest, toReport, 22));
                }
                return;
            case 10:
                ((Listener) target).onResult(Collections.singletonMap("image", (byte[]) argument));
                return;
            default:
                TaskQueue taskQueue = (TaskQueue) target;
                TaskArgument taskArgument = (TaskArgument) argument;
                taskQueue.enqueue(taskArgument);
                return;
        }
    }
}
