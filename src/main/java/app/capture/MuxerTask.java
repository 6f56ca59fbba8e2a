/*
 * Starts or stops the recording session's muxer, cast to the platform MediaMuxer, so a session
 * holding another muxer type throws ClassCastException here.
 */
package app.capture;

import android.media.MediaMuxer;

import core.Unit;

/**
 * Starts (caseIndex 0) or stops (otherwise) the session's MediaMuxer.
 */
public final class MuxerTask implements functions.Callable2 {
    public final int caseIndex;
    public final recording.RecordingSession owner;

    public MuxerTask(recording.RecordingSession recordingSession, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = recordingSession;
    }

    @Override
    public final Object run() {
        switch (caseIndex) {
            // MediaMuxer needs start after all addTrack calls and before any writeSampleData, with
            // stop after the last sample.
            case 0: {
                MediaMuxer mediaMuxer = (MediaMuxer) owner.muxer;
                mediaMuxer.getClass();
                mediaMuxer.start();
                return Unit.INSTANCE;
            }
            default: {
                MediaMuxer mediaMuxer2 = (MediaMuxer) owner.muxer;
                mediaMuxer2.getClass();
                mediaMuxer2.stop();
                return Unit.INSTANCE;
            }
        }
    }
}
