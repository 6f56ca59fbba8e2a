/*
 * Delivers at most one outcome per instance to its Listener, always posted to the main thread. The
 * posted flag makes the first call among notifyResult, notifyError and notifyDone win, and later
 * calls are ignored.
 */
package app.printer.task;

import android.os.Handler;
import android.os.Looper;

import app.print.PrintTask;

import callback.Listener;

import s8.n_2;

public final class PrintMessageSender {
   public static final Handler mainHandler;
   public boolean posted;
   public final Listener sink;
   public final n_2 taskId;

    static {
      // A single handler on the main looper, shared by every instance, so callbacks run on the
      // main thread whatever thread calls notify.
      Handler handler = new Handler(Looper.getMainLooper());
      mainHandler = handler;
   }

   public PrintMessageSender(Listener sink, n_2 taskId) {
      this.sink = sink;
      this.taskId = taskId;
      mainHandler.hasMessages(0);
   }

   public final void notifyResult(Object value) {
      if (!this.posted) {
         this.posted = true;
         // Kind 0 swallows IllegalStateException thrown by onResult.
         Runnable runnable = new SafeCallbackRunnable(this.sink, value, 0);
         mainHandler.post(runnable);
      }

   }

   public final void notifyError(String code, String message, Object details) {
      if (!this.posted) {
         this.posted = true;
          // PrintTask is built with kind 3 to carry the error code, message and details.
          Runnable r = new PrintTask(this.sink, code, message, details, 3);
          mainHandler.post(r);
      }

   }

   public final void notifyDone() {
      if (!this.posted) {
         this.posted = true;
         // Kind 0 makes the runnable call onDone.
         Runnable runnable = new ErrorRunnable(this.sink, 0);

         mainHandler.post(runnable);
      }

   }

   /**
    * Bit 2 of mask drops the message: a mask of 2 sends a null message, while a mask of 1 keeps
    * it. Details are always null.
    */
   public static void notifyErrorWithDefaults(PrintMessageSender sender, String code, String message, int mask) {
      if ((mask & 2) != 0) {
         message = null;
      }

      sender.notifyError(code, message, (Object)null);
   }

}
