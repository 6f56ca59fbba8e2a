/*
 * Runs one of two recorder follow-ups chosen by mode. Mode 0 tries to serve a pending recording,
 * deciding what to do under the recorder's lock and acting only after releasing it. Any other mode
 * retries initialisation with the request and surface already stored on the recorder.
 */
package app.printing;

import androidx.lifecycle.s_2;

import app.print.RecordingRequest;

import java.util.Set;

import app.encoding.Logger;

public final class RecorderRetryTask implements Runnable {

    public final int mode;
    public final Recorder recorder;

    public RecorderRetryTask(Recorder recorder, int mode) {
        this.mode = mode;
        this.recorder = recorder;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0: {
                Recorder recorder = this.recorder;
                boolean storeOldVideo;
                ResultHandler deferredResult;
                ResultHandler pendingRecording;
                int reason;
                synchronized (recorder.i) {
                    Logger.a("Recorder", "tryServicePendingRecording on state: " + recorder.l);
                    int ordinal = recorder.l.ordinal();
                    pendingRecording = null;
                    // Only states with ordinal 1 or 2 are served; storeOldVideo is true for
                    // ordinal 2 and is passed on to L.
                    if (ordinal == 1 || ordinal == 2) {
                        storeOldVideo = ordinal == 2;
                        // With the source INACTIVE, the held result p is taken and cleared, C is
                        // called, and the result later goes to l with reason 4.
                        if (recorder.b0_3 == SourceState.INACTIVE) {
                            deferredResult = recorder.p;
                            recorder.p = null;
                            recorder.C();
                            Set stateSet = Recorder.n0;
                            reason = 4;
                        } else if (recorder.o == null && !recorder.d0) {
                            if (recorder.G != null) {
                                pendingRecording = recorder.u(recorder.l);
                            }
                            deferredResult = null;
                            reason = 0;
                        } else {
                            Logger.k("Recorder", "PendingRecording is not handled, active recording = " + recorder.o + ", need reset flag = " + recorder.d0);
                            deferredResult = null;
                            reason = 0;
                        }
                    } else {
                        storeOldVideo = false;
                        deferredResult = null;
                        reason = 0;
                    }
                }
                // At most one of pendingRecording and deferredResult is non-null, since each
                // branch sets only one.
                if (pendingRecording != null) {
                    recorder.L(pendingRecording, storeOldVideo);
                    return;
                } else if (deferredResult != null) {
                    recorder.l(deferredResult, reason);
                    return;
                } else {
                    return;
                }
            }
            default: {
                Recorder recorder = this.recorder;
                RecordingRequest recordingRequest = recorder.z;
                // Without a stored request, the message goes to s_2.c and j is not called.
                if (recordingRequest != null) {
                    recorder.j(recordingRequest, recorder.A, false);
                } else {
                    s_2.c("surface request is required to retry initialization.");
                }
            }
        }
    }
}
