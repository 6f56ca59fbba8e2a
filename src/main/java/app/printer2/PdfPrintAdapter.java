/*
 * Feeds an existing PDF file to the Android print framework. Layout is answered at once on the
 * calling thread with the stored job name and page count. Page writing and the finish step are
 * queued on one private single-thread executor, so they run in call order off the caller's thread,
 * and onFinish shuts that executor down after queuing its last task.
 */
package app.printer2;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.print.WriteTask;
import app.files.FileSaveTask;

public final class PdfPrintAdapter extends PrintDocumentAdapter {
    public final File pdfFile;
    public final String jobName;
    public final int pageCount;
    /**
     * Single worker that runs the onWrite and onFinish tasks in submission order.
     */
    public final ExecutorService executor;

    public PdfPrintAdapter(File file, String jobName, int pageCount) {
        this.pdfFile = file;
        this.jobName = jobName;
        this.pageCount = pageCount;
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public final void onFinish() {
        // The finish task is queued before shutdown, so it still runs after any pending write;
        // later submissions would be rejected.
        this.executor.execute(new FileSaveTask(this, 8));
        this.executor.shutdown();
    }

    @Override
    public final void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes2, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, Bundle bundle) {
        if (cancellationSignal.isCanceled()) {
            layoutResultCallback.onLayoutCancelled();
            return;
        }
        // Content type 0 is CONTENT_TYPE_DOCUMENT; the page count comes from the constructor and
        // is not read from the file.
        PrintDocumentInfo build = new PrintDocumentInfo.Builder(this.jobName).setContentType(0).setPageCount(this.pageCount).build();
        // false reports that the content did not change; the PDF is the same whatever attributes
        // are requested.
        layoutResultCallback.onLayoutFinished(build, false);
    }

    @Override
    public final void onWrite(PageRange[] pages, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback writeResultCallback) {
        ExecutorService executorService = this.executor;
        // Writing runs off the callback thread in WriteTask, which receives the cancellation
        // signal and the destination descriptor.
        executorService.execute(new WriteTask(this, cancellationSignal, writeResultCallback, parcelFileDescriptor, 6));
    }
}
