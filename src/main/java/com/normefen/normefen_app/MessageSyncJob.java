/*
 * Runs a background message sync as a scheduled job. onStartJob reads stored credentials and, if
 * present, submits the work to a single-thread executor, keeping the Future in syncTask. onStopJob
 * and onDestroy both cancel that Future with interruption and disconnect whatever connection
 * activeConnection holds at that moment.
 */
package com.normefen.normefen_app;

import android.app.job.JobParameters;
import android.app.job.JobService;

import common.SyncRequest;

import app.dispatch.DispatchRunnable;

import java.net.HttpURLConnection;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.notify.NotificationHelper;

public final class MessageSyncJob extends JobService {

    /**
     * Volatile, so a connection stored from another thread is visible to the stop paths.
     */
    public volatile HttpURLConnection activeConnection;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Future syncTask;

    @Override
    public final void onDestroy() {
        Future task = this.syncTask;
        if (task != null) {
            task.cancel(true);
        }
        HttpURLConnection connection = this.activeConnection;
        if (connection != null) {
            connection.disconnect();
        }
        // shutdownNow also interrupts the worker and drops any queued work.
        this.executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final boolean onStartJob(JobParameters params) {
        Objects.requireNonNull(params, "params");
        final SyncRequest request = NotificationHelper.readCredentials(this);
        if (request == null) {
            // With no credentials, returning false tells the system the job is already finished.
            return false;
        }
        final JobParameters jobParams = params;
        this.syncTask = this.executor.submit(new DispatchRunnable(this, request, jobParams, 19));
        // Returning true tells the system that work goes on after this returns.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        Objects.requireNonNull(params, "params");
        Future task = this.syncTask;
        if (task != null) {
            task.cancel(true);
        }
        HttpURLConnection connection = this.activeConnection;
        if (connection != null) {
            connection.disconnect();
        }
        // Returning true asks the system to reschedule the stopped job.
        return true;
    }
}
