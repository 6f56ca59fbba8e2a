/*
 * Arguments are checked and converted on the calling thread, and only a fully built PrintTask is
 * handed to the executor, which runs it elsewhere.
 */
package com.normefen.normefen_app;

import app.printer2.PrintTask;

/**
 * The pdf channel: savePdf and print hand the PDF bytes to PrintTask on the activity's executor,
 * which writes them to a temp file and then saves or prints it. Arguments are named as PrintTask's
 * constructor names them; a call with missing or mistyped arguments fails with PRINT_FAILED.
 */
public final class PdfChannelHandler implements s8.o_2 {
    public final MainActivity activity;

    public PdfChannelHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void s(s8.n_2 call, s8.p_2 result) {
        k7.Listener callback = (k7.Listener) result;
        // Any other method name gets notImplemented, and nothing is built.
        if (!call.a.equals("savePdf") && !call.a.equals("print")) {
            callback.notImplemented();
            return;
        }
        PrintTask task;
        try {
            // A missing number arrives as null and throws NullPointerException when unboxed; a
            // wrong type throws ClassCastException. Both are caught, so a call without pageCount
            // ends as PRINT_FAILED. A missing saveToFile means false.
            task = new PrintTask(activity, (byte[]) call.a("bytes"), call, Boolean.TRUE.equals(call.a("saveToFile")), callback,
                    ((Number) call.a("pageWidth")).doubleValue(), ((Number) call.a("pageHeight")).doubleValue(),
                    (String) call.a("title"), ((Number) call.a("pageCount")).intValue(), (String) call.a("mimeType"));
        } catch (RuntimeException e) {
            callback.error("PRINT_FAILED", e.getMessage(), null);
            return;
        }
        activity.executor.execute(task);
    }
}
