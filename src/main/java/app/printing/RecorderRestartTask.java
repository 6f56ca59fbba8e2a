/*
 * Replaces a recorder's recording request and pending surface with new ones, then reinitialises
 * the recorder with them.
 */
package app.printing;

import app.print.RecordingRequest;

import h0.PendingSurface;

public final class RecorderRestartTask implements Runnable {
    public final RecordingRequest request;
    public final Recorder recorder;
    public final boolean enabled;
    public final PendingSurface surface;

    public RecorderRestartTask(Recorder recorder, RecordingRequest request, PendingSurface surface, boolean enabled) {
        this.recorder = recorder;
        this.request = request;
        this.surface = surface;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        Recorder recorder = this.recorder;
        RecordingRequest recordingRequest = this.request;
        PendingSurface pendingSurface = this.surface;
        boolean enabled = this.enabled;
        RecordingRequest recordingRequest2 = recorder.z;
        // A previous request whose resolution future is still open is told it will get no
        // deferrable surface before it is dropped.
        if (!(recordingRequest2 == null || recordingRequest2.resolution.future.isDone())) {
            recorder.z.willNotProvideDeferrableSurface();
        }
        recorder.m0_3 = enabled;
        // z and A are assigned before j is called, so j works on the new pair; the third argument
        // is true here and false on the retry path.
        recorder.j(recorder.z = recordingRequest, recorder.A = pendingSurface, true);
    }
}
