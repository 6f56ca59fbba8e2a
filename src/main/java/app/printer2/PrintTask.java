/*
 * Writes PDF bytes to a cache file, then on the UI thread either opens a save-document picker or
 * sends the file to the system print service. A mode-0 instance writes the temp file and posts a
 * new mode-1 instance carrying the same request data and that file to the UI thread. The mode-1
 * instance saves when the request method is savePdf or saveToFile is set, parking the file and
 * callback in activity.pendingImport for the picker result. Otherwise it prints with a custom page
 * size. Each failure deletes the temp file and reports to the callback.
 */
package app.printer2;

import android.content.Intent;
import android.print.PrintAttributes;
import android.print.PrintManager;

import com.normefen.normefen_app.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;

import c9.Pair;
import app.camera.CallbackTask;
import k7.Listener;
import kotlin.jvm.internal.Intrinsics;
import s8.MethodCall;
import app.encoding.Closeables;

import kotlin.math.MathKt;

public final class PrintTask implements Runnable {
    /** 0：把 PDF 字节写入临时文件；1：在界面线程打印或另存该文件。 */
    public final int mode;
    public final MainActivity activity;
    /** mode 0 为 byte[]，mode 1 为 File。 */
    public final Serializable payload;
    public final MethodCall request;
    /**
     * Together with a savePdf method call, selects the save picker instead of printing.
     */
    public final boolean saveToFile;
    public final Listener callback;
    /**
     * Page size in millimetres, converted to thousandths of an inch for the print media size.
     */
    public final double pageWidth;
    public final double pageHeight;
    /**
     * Used as the print job name and as the suggested file name in the save picker.
     */
    public final String title;
    public final int pageCount;
    public final String mimeType;

    public PrintTask(MainActivity activity, byte[] bytes, MethodCall request, boolean saveToFile, Listener callback, double pageWidth, double pageHeight, String title, int pageCount, String mimeType) {
        this.mode = 0;
        this.activity = activity;
        this.payload = bytes;
        this.request = request;
        this.saveToFile = saveToFile;
        this.callback = callback;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.title = title;
        this.pageCount = pageCount;
        this.mimeType = mimeType;
    }

    /**
     * Mode-1 form, built by the mode-0 task once the file exists; its arguments put the file after
     * saveToFile.
     */
    public PrintTask(MainActivity activity, MethodCall request, boolean saveToFile, File file, Listener callback, double pageWidth, double pageHeight, String title, int pageCount, String mimeType) {
        this.mode = 1;
        this.activity = activity;
        this.request = request;
        this.saveToFile = saveToFile;
        this.payload = file;
        this.callback = callback;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.title = title;
        this.pageCount = pageCount;
        this.mimeType = mimeType;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Any mode other than 1 lands here and treats payload as PDF bytes.
            default: {
                MainActivity activity = this.activity;
                byte[] bytes = (byte[]) this.payload;
                MethodCall request = this.request;
                boolean saveToFile = this.saveToFile;
                Listener callback = this.callback;
                double pageWidth = this.pageWidth;
                double pageHeight = this.pageHeight;
                String title = this.title;
                int pageCount = this.pageCount;
                String mimeType = this.mimeType;
                File file = null;
                try {
                    file = File.createTempFile("ydy-print-", ".pdf", activity.getCacheDir());
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        fileOutputStream.write(bytes);
                    } catch (Throwable th) {
                        // Closes the stream while keeping the write error as the primary one, then
                        // rethrows it.
                        Closeables.closeFinally(fileOutputStream, th);
                        throw th;
                    }
                    fileOutputStream.close();
                    // The same settings travel to a mode-1 task so that the picker or print call
                    // runs on the UI thread.
                    activity.runOnUiThread(new PrintTask(activity, request, saveToFile, file, callback, pageWidth, pageHeight, title, pageCount, mimeType));
                    return;
                } catch (Exception e) {
                    // file is null only if createTempFile itself failed; otherwise the partial
                    // file is removed before the error goes to the UI thread.
                    if (file != null) {
                        file.delete();
                    }
                    activity.runOnUiThread(new CallbackTask(callback, e, 1));
                    return;
                }
            }
            case 1: {
                MainActivity activity = this.activity;
                MethodCall request = this.request;
                File file = (File) this.payload;
                Listener callback = this.callback;
                double pageWidth = this.pageWidth;
                double pageHeight = this.pageHeight;
                String title = this.title;
                int pageCount = this.pageCount;
                String mimeType = this.mimeType;
                boolean save = true;
                try {
                    // A finishing or destroyed activity cannot host the picker or print dialog, so
                    // that case reaches the throw below and the error path.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        if (!request.method.equals("savePdf") && !this.saveToFile) {
                            save = false;
                        }
                        if (save) {
                            // Stored before launching so the picker result can find the file and
                            // callback; if startActivityForResult throws, the catch below clears
                            // it again.
                            activity.pendingImport = new Pair(file, callback);
                            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType(mimeType);
                            intent.putExtra("android.intent.extra.TITLE", title);
                            activity.startActivityForResult(intent, activity.filePickerRequestCode);
                            return;
                        }
                        // MediaSize takes thousandths of an inch, so 80 mm gives 80000 / 25.4 =
                        // 3149.6, rounded to 3150. Margins are zero and the resolution is fixed at
                        // 300 dpi.
                        PrintAttributes build = new PrintAttributes.Builder().setMediaSize(new PrintAttributes.MediaSize("YDY_CUSTOM", pageWidth + " × " + pageHeight + " mm", MathKt.roundToInt((pageWidth * 1000.0d) / 25.4d), MathKt.roundToInt((pageHeight * 1000.0d) / 25.4d))).setMinMargins(PrintAttributes.Margins.NO_MARGINS).setResolution(new PrintAttributes.Resolution("YDY_300", "300 dpi", 300, 300)).build();
                        PrintManager printManager = (PrintManager) activity.getSystemService("print");
                        printManager.print(title, new PdfPrintAdapter(file, title, pageCount), build);
                        // Success is reported once the job is handed to PrintManager, not when
                        // printing completes.
                        callback.success(Boolean.TRUE);
                        return;
                    }
                    throw new IllegalStateException("页面已关闭");
                } catch (Exception e) {
                    Pair pair = (Pair) activity.pendingImport;
                    // pendingImport is cleared only if it still holds this file, leaving any other
                    // pending entry intact.
                    if (Intrinsics.areEqual(pair != null ? (File) pair.first : null, file)) {
                        activity.pendingImport = null;
                    }
                    file.delete();
                    callback.error("PRINT_FAILED", e.getMessage(), null);
                    return;
                }
            }
        }
    }
}
