/*
 * Adds kinds 7 and 8 to the parent's BLE clean-up. Every other kind is passed to the parent's run.
 */
package app.files;

import java.io.File;

import app.printer2.PdfPrintAdapter;
import common.ValuePair;
import k7.Listener;

/**
 * The file-save task kinds of the PDF jobs, on top of the printer's BLE clean-up kinds 5 and 6:
 * kind 7 (the pending PDF save pair) answers the save's caller true; kind 8 (PDF print adapter)
 * deletes the printed PDF.
 */
public class FileSaveTask extends app.common.FileSaveTask {
    /**
     * The target becomes owner and link is null, so this constructor suits kinds 7 and 8, which
     * read only owner.
     */
    public FileSaveTask(Object target, int kind) {
        super(kind, target, null);
    }

    public FileSaveTask(int kind, Object target, Object argument) {
        super(kind, target, argument);
    }

    @Override
    public void run() {
        switch (kind) {
            // owner must be a ValuePair whose second value is a Listener; that listener gets
            // Boolean.TRUE.
            case 7:
                ((Listener) ((ValuePair) owner).second).success(Boolean.TRUE);
                return;
            case 8:
                File file = ((PdfPrintAdapter) owner).pdfFile;
                // Deletes the PDF file held by the adapter.
                file.delete();
                return;
            default:
                // Kinds 5 and 6 close a GATT client there. Any other kind throws
                // IllegalStateException.
                super.run();
        }
    }
}
