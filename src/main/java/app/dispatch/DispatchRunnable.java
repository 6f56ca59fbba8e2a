/*
 * Runs one small deferred action chosen by a numeric task type, using three untyped slots: target,
 * argument and payload. The constructors fix the task type and fill the slots. run() switches on
 * that type, casts the slots to the classes the chosen branch expects, and does the work. The
 * branches cover audio callback setup, emoji font loading, video encoder reset and error posting,
 * listener and callback registration, recorder session configuration, copying a file to a content
 * Uri, a background HTTP message sync, and image save completion. The slots are plain Objects, so
 * an argument that does not match its task type only fails, with a ClassCastException, when run()
 * reaches the cast.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.net.Uri;
import android.os.Build;
import android.util.Range;
import android.util.Size;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.s_2;

import app.audio.AudioSettings;

import app.callbacks.CameraCallbacks;

import app.camera.SessionStarter;

import app.camera2.CommandFormatter;
import app.camera2.ResultHolder;

import app.concurrent.FailureResult;
import app.concurrent.Futures;

import app.config.CameraTable;
import app.config.ConfigResult;
import app.config.DefaultEncoderConfig;

import app.configure.EncoderConfigureTask;

import app.core.CallbackRouter;
import app.core.CaptureListener;
import app.core.ConfigFormat;
import app.core.PendingSurface;
import app.core.Recording;
import app.core.ResultCallbackHolder;
import app.core.SessionHolder;
import app.core.SurfaceSessionHolder;

import app.emoji.EmojiInitTask;
import app.emoji.FontCallback;
import app.emoji.FontLoader;
import app.emoji.FontRequestResult;

import app.encoder.DataSpace;
import app.encoder.EncoderConfig;
import app.encoder.EncoderConfigBuilder;
import app.encoder.EncoderError;
import app.encoder.EncoderState;
import app.encoder.ErrorNotifier;
import app.encoder.ErrorPoster;
import app.encoder.ErrorReporter;
import app.encoder.ExecutorRegistry;
import app.encoder.SurfaceEncoderCallback;
import app.encoder.SurfaceInputCodec;
import app.encoder.VideoEncoderImpl;

import app.encoding.Closeables;
import app.encoding.EmojiCompatInitCallback;
import app.encoding.FontProvider;
import app.encoding.Logger;
import app.encoding.Preconditions;
import app.encoding.ResolvableFutures;
import app.encoding.ThreadUtil;

import app.files.FileSaveTask;

import app.flash.ResourceFactory;

import app.forwarding.ForwardingRecorder;

import app.futures.Completer;
import app.futures.FutureState;
import app.futures.ResolvableFuture;

import app.model.Pair;
import app.model.SyncRequest;

import app.notify.NotificationHelper;

import app.print.CameraIdKey;
import app.print.CameraManagerHolder;
import app.print.DelayedTask;
import app.print.RecordingRequest;

import app.printer2.CommandChannel;
import app.printer2.ImageSaveBridge;
import app.printer2.SaveRequest;
import app.printer2.SyncState;

import app.printing.CameraSource;
import app.printing.DispatchTask;
import app.printing.Recorder;
import app.printing.RecorderSettings;
import app.printing.RecorderState;
import app.printing.RecordingSession;
import app.printing.SurfaceInfo;

import app.quirks.QuirkManager;

import app.results.ResultFuture;

import app.session.EncoderSession;

import app.source.EntryEvent;
import app.source.SourceProxy;

import app.supply.EncoderConfigSource;

import app.surface.SurfaceHandle;

import app.tasks.CallbackTask;
import app.tasks.CompletionTask;

import com.normefen.normefen_app.MainActivity;
import com.normefen.normefen_app.MessageSyncJob;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * The four fields are final and set only by the constructors, so running the same instance twice
 * repeats the same branch with the same objects.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 21 have their own case, and any other value falls
     * to the default image-save-failure branch.
     */
    public final int taskType;
    /**
     * Slots whose meaning depends on taskType; each case in run() documents by its casts what it
     * expects in target, argument and payload.
     */
    public final Object target;
    public final Object argument;
    public final Object payload;

    /**
     * Fixes task type 11, which removes the camera id key from the source proxy's delegate and
     * settles the completer with the outcome.
     */
    public DispatchRunnable(SourceProxy target, CameraIdKey argument, Completer payload) {
        this.taskType = 11;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * General form; the caller must supply objects in the slot order that the branch for taskType
     * casts, or run() fails at the cast.
     */
    public DispatchRunnable(Object target, Object argument, Object payload, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Declared once for the whole switch; ordinal is reused by the audio-source branch and by
        // the recorder-session branch.
        CaptureListener captureListener;
        int ordinal;
        switch (this.taskType) {
            case 0:
                AudioSource audioSource = (AudioSource) this.target;
                Executor executor = (Executor) this.argument;
                CallbackTask callbackTask = (CallbackTask) this.payload;
                // The executor and callback are stored together, and only while the state ordinal
                // is 0; ordinals 1 and 2 pass a message to s_2.c, and any other ordinal returns
                // without storing anything.
                ordinal = audioSource.state.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        s_2.c(
                                "The audio recording callback must be registered before the audio source is started.");
                    }
                    return;
                }
                audioSource.executor = executor;
                audioSource.callback = callbackTask;
                return;
            case 1:
                AudioSession audioSession = (AudioSession) this.target;
                AudioCallback audioCallback = (AudioCallback) this.argument;
                AudioSettings audioSettings = (AudioSettings) this.payload;
                AudioStreamImpl audioStreamImpl = audioSession.stream;
                // The stream must not be started; the callback and settings are replaced only
                // after reset() has run.
                Preconditions.checkState("AudioStream can not be started when setCallback.",
                        !audioStreamImpl.started.get());
                audioStreamImpl.reset();
                audioStreamImpl.callback = audioCallback;
                audioStreamImpl.settings = audioSettings;
                // On API 29 and above, any existing record callback is unregistered from the
                // handle first, so registering again does not leave two registrations for the same
                // stream.
                if (Build.VERSION.SDK_INT >= 29) {
                    AudioRecordCallback audioRecordCallback = audioStreamImpl.recordCallback;
                    if (audioRecordCallback != null) {
                        CameraCallbacks.unregister(audioStreamImpl.handle, audioRecordCallback);
                    }
                    // The unregister step leaves the field set, so the callback object is created
                    // only on the first call and the same instance is registered again afterwards.
                    if (audioStreamImpl.recordCallback == null) {
                        audioStreamImpl.recordCallback = new AudioRecordCallback(audioStreamImpl);
                    }
                    CameraCallbacks.register(audioStreamImpl.handle,
                            audioSettings,
                            audioStreamImpl.recordCallback);
                    return;
                }
                return;
            case 2:
                EmojiInitTask emojiInitTask = (EmojiInitTask) this.target;
                EmojiCompatInitCallback emojiCompatInitCallback =
                        (EmojiCompatInitCallback) this.argument;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.payload;
                try {
                    // A null provider result is turned into a RuntimeException so that it takes
                    // the same error path as a failed query or load.
                    FontRequestResult result = FontProvider.query(emojiInitTask.request);
                    if (result != null) {
                        FontLoader fontLoader = (FontLoader) result.loader;
                        // The executor is set under the loader's lock before load() is called, so
                        // the loader sees this pool when it starts.
                        synchronized (fontLoader.lock) {
                            fontLoader.executor = threadPoolExecutor;
                        }
                        result.loader.load(new FontCallback(emojiCompatInitCallback,
                                threadPoolExecutor));
                    } else {
                        throw new RuntimeException(
                                "EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable loadError) {
                    // On any failure the init callback gets the error and the pool is shut down;
                    // the success path leaves the pool running for the loader.
                    emojiCompatInitCallback.onError(loadError);
                    threadPoolExecutor.shutdown();
                }
                return;
            case 3:
                ((ErrorReporter) this.target).report(new EncoderError((String) this.argument,
                        (Throwable) this.payload));
                return;
            case 4:
                VideoEncoderImpl videoEncoderImpl = (VideoEncoderImpl) this.target;
                ArrayList returnedBuffers = (ArrayList) this.argument;
                Runnable releaseTask = (Runnable) this.payload;
                // The codec is touched only when the encoder is not in ERROR. In every other state
                // it is either stopped or flushed before the release task runs.
                if (videoEncoderImpl.state != EncoderState.ERROR) {
                    if (!returnedBuffers.isEmpty()) {
                        Logger.debug(videoEncoderImpl.tag, "encoded data and input buffers are returned");
                    }
                    // Flushing, which keeps the codec, is possible only for surface input, when no
                    // forced stop was requested and the crash quirk is absent. Every other case
                    // takes the plain stop branch below.
                    if (videoEncoderImpl.input instanceof SurfaceInputCodec && !videoEncoderImpl.forceStop
                            && QuirkManager.instance.get(
                                    StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        boolean stopOnReset = videoEncoderImpl.stopOnReset;
                        String encoderTag = videoEncoderImpl.tag;
                        // Even on the surface path, stopOnReset picks a stop over a flush. flushed
                        // is set in both sub-cases, which later keeps releaseCodec() from running.
                        if (stopOnReset) {
                            Logger.debug(encoderTag, "mMediaCodec.stop()");
                            videoEncoderImpl.mediaCodec.stop();
                        } else {
                            Logger.debug(encoderTag, "mMediaCodec.flush()");
                            videoEncoderImpl.mediaCodec.flush();
                        }
                        videoEncoderImpl.flushed = true;
                    } else {
                        Logger.debug(videoEncoderImpl.tag, "mMediaCodec.stop()");
                        videoEncoderImpl.mediaCodec.stop();
                    }
                }
                // The release task always runs, whether the codec was stopped, flushed or left
                // alone because of ERROR.
                releaseTask.run();
                // The state is read after the release task, so a transition the task made is seen
                // here. PENDING_RELEASE ends in finishRelease() and skips the reconfiguration
                // below.
                EncoderState previousState = videoEncoderImpl.state;
                if (previousState == EncoderState.PENDING_RELEASE) {
                    videoEncoderImpl.finishRelease();
                    return;
                }
                // The codec is released only when it was not marked flushed; a flushed codec is
                // kept for reuse.
                if (!videoEncoderImpl.flushed) {
                    videoEncoderImpl.releaseCodec();
                }
                videoEncoderImpl.setState(EncoderState.CONFIGURED);
                // Pending starts are replayed after returning to CONFIGURED. For example,
                // PENDING_START_PAUSED leads to CONFIGURED, then start(), then pause(), so the
                // encoder ends paused just as requested before the reset.
                if (previousState == EncoderState.PENDING_START || previousState
                        == EncoderState.PENDING_START_PAUSED) {
                    videoEncoderImpl.start();
                    if (previousState == EncoderState.PENDING_START_PAUSED) {
                        videoEncoderImpl.pause();
                    }
                }
                return;
            case 5:
                ExecutorRegistry executorRegistry = (ExecutorRegistry) this.target;
                captureListener = (CaptureListener) this.payload;
                Executor listenerExecutor = (Executor) this.argument;
                // The listener-to-executor entry is stored before the task is posted, so the
                // registry already holds it when DelayedTask 19 runs on that executor.
                executorRegistry.state.put(captureListener, listenerExecutor);
                listenerExecutor.execute(new DelayedTask(19,
                        captureListener,
                        executorRegistry.delegate));
                return;
            case 6:
                ErrorPoster errorPoster = (ErrorPoster) this.target;
                Executor callbackExecutor = (Executor) this.argument;
                ErrorReporter errorReporter = (ErrorReporter) this.payload;
                VideoEncoderImpl encoder = errorPoster.encoder;
                // No notification is posted once the encoder is in ERROR. An executor that rejects
                // the task is logged, and the rejection is not rethrown.
                if (encoder.state != EncoderState.ERROR) {
                    try {
                        callbackExecutor.execute(new ErrorNotifier(errorReporter, 1));
                    } catch (RejectedExecutionException rejected) {
                        Logger.error(encoder.tag, "Unable to post to the supplied executor.", rejected);
                    }
                }
                return;
            case 7:
                Throwable throwable = (Throwable) this.target;
                ResultCallbackHolder resultCallbackHolder = (ResultCallbackHolder) this.argument;
                List results = (List) this.payload;
                // A non-null throwable takes precedence: onError is called and the result list is
                // ignored, even if it is non-empty.
                if (throwable != null) {
                    resultCallbackHolder.callback.onError(throwable);
                    return;
                } else {
                    resultCallbackHolder.callback.onSuccess(results);
                    return;
                }
            case 8:
                ArrayList recordings = (ArrayList) this.target;
                b0_2 observer = (b0_2) this.argument;
                String targetId = (String) this.payload;
                try {
                    // Linear search for the first recording whose id equals targetId;
                    // Intrinsics.areEqual compares null-safely, so a null id matches only a null
                    // targetId.
                    Object match = null;
                    int size = recordings.size();
                    int index = 0;
                    while (index < size) {
                        Object item = recordings.get(index);
                        index++;
                        if (Intrinsics.areEqual(((Recording) item).getId(), targetId)) {
                            match = item;
                            break;
                        }
                    }
                    Recording recording = (Recording) match;
                    // Nothing happens when no recording matches or the matching one has no
                    // supplier; otherwise the observer is passed to the supplier's j().
                    if (recording != null) {
                        a0_2 liveData = recording.getSupplier();
                        if (liveData != null) {
                            liveData.j(observer);
                            return;
                        }
                    }
                    return;
                } catch (IllegalArgumentException ignored) {
                    return;
                }
            case 9:
                CallbackRouter callbackRouter = (CallbackRouter) this.target;
                // The surface handle is wrapped by ResourceFactory before registration; the holder
                // is keyed by that wrapped value, not by the raw handle.
                callbackRouter.register(ResourceFactory.wrap((SurfaceHandle) this.argument),
                        (ResultHolder) this.payload);
                return;
            case 10:
                CallbackRouter encoderRouter = (CallbackRouter) this.target;
                // Same wrapping as task type 9, but the payload is registered as a surface encoder
                // callback through registerCallback.
                encoderRouter.registerCallback(ResourceFactory.wrap((SurfaceHandle) this.argument),
                        (SurfaceEncoderCallback) this.payload);
                return;
            case 11:
                SourceProxy sourceProxy = (SourceProxy) this.target;
                CameraIdKey cameraIdKey = (CameraIdKey) this.argument;
                Completer completer = (Completer) this.payload;
                try {
                    // The completer is settled exactly once here: complete(null) on success,
                    // fail() for a RuntimeException. Other throwables propagate out of run()
                    // without settling it.
                    sourceProxy.delegate.remove(cameraIdKey);
                    completer.complete(null);
                    return;
                } catch (RuntimeException removeError) {
                    completer.fail(removeError);
                    return;
                }
            case 12:
                SourceProxy proxy = (SourceProxy) this.target;
                Runnable activeTask = (Runnable) this.argument;
                Runnable inactiveTask = (Runnable) this.payload;
                // active is read once, so exactly one of the two runnables runs even if the flag
                // changes while it executes.
                boolean proxyActive = proxy.active;
                if (proxyActive) {
                    activeTask.run();
                    return;
                } else {
                    inactiveTask.run();
                    return;
                }
            case 13:
                ((CameraManagerHolder) this.target).dispatch((EntryEvent) this.argument,
                        (Map.Entry) this.payload);
                return;
            case 14:
                ForwardingRecorder forwardingRecorder = (ForwardingRecorder) this.target;
                CameraIdKey removedCameraId = (CameraIdKey) this.argument;
                Completer removalCompleter = (Completer) this.payload;
                try {
                    // Mirrors task type 11 for a ForwardingRecorder: removal success completes
                    // with null, and a RuntimeException fails the completer.
                    forwardingRecorder.delegate.remove(removedCameraId);
                    removalCompleter.complete(null);
                    return;
                } catch (RuntimeException removeError) {
                    removalCompleter.fail(removeError);
                    return;
                }
            case 15:
                ForwardingRecorder recorderProxy = (ForwardingRecorder) this.target;
                Runnable onActive = (Runnable) this.argument;
                Runnable onInactive = (Runnable) this.payload;
                // Mirrors task type 12: the active flag is read once and decides which of the two
                // runnables runs.
                boolean recorderActive = recorderProxy.active;
                if (recorderActive) {
                    onActive.run();
                    return;
                } else {
                    onInactive.run();
                    return;
                }
            case 16:
                RecordingSession recordingSession = (RecordingSession) this.target;
                RecordingRequest recordingRequest = (RecordingRequest) this.argument;
                PendingSurface pendingSurface = (PendingSurface) this.payload;
                // A request whose result future is already done is not configured again; it falls
                // through to the warning below.
                if (!recordingRequest.result.future.isDone()) {
                    EncoderSession currentSession = recordingSession.recorder.encoderSession;
                    ordinal = ((RecorderState) currentSession.state).ordinal();
                    // States 1 and 3 keep the current session when it already serves this
                    // request and no persistent recording is in progress.
                    boolean alreadyConfigured = false;
                    // In states 1 and 3 the current session is kept only when it already holds
                    // this very request and no persistent recording is in progress. For example,
                    // state 3 with the same request and a non-persistent recorder keeps the
                    // session and only logs the warning. States 0, 2 and 4 always build a new
                    // session; any other state throws.
                    if (ordinal == 1 || ordinal == 3) {
                        alreadyConfigured = (RecordingRequest) currentSession.request == recordingRequest
                                && !recordingSession.recorder.isPersistent();
                    } else if (ordinal != 0 && ordinal != 2 && ordinal != 4) {
                        throw new IllegalStateException(
                                "State " + (RecorderState) currentSession.state + " is not handled");
                    }
                    if (!alreadyConfigured) {
                        Recorder recorder = recordingSession.recorder;
                        // The new session takes its logger, audio settings and executor from the
                        // recorder and starts in whatever state the EncoderSession constructor
                        // gives it.
                        EncoderSession encoderSession = new EncoderSession(
                                recorder.logger,
                                recorder.audioSettings,
                                recorder.executor);
                        RecorderSettings recorderSettings =
                                (RecorderSettings) Recorder.fetchSettings(recordingSession.recorder.settingsSource);
                        CameraIdKey requestCameraId = recordingRequest.cameraId;
                        // The encoder capabilities, camera id and current settings resolve a mime
                        // type and an optional profile. A profile selects the profile-aware
                        // SessionStarter; without one, DefaultEncoderConfig builds the config from
                        // the same request values.
                        ConfigResult configResult = CameraTable.resolve(
                                recordingSession.recorder.encoderCapabilities,
                                requestCameraId,
                                recorderSettings);
                        CameraSource cameraSource = recorderSettings.source;
                        Size requestSize = recordingRequest.size;
                        Range requestFpsRange = recordingRequest.fpsRange;
                        ConfigFormat profile = configResult.profile;
                        EncoderConfigSource configSource;
                        if (profile != null) {
                            SessionStarter sessionStarter = new SessionStarter();
                            configSource = sessionStarter;
                            sessionStarter.mimeType = configResult.mimeType;
                            sessionStarter.surface = pendingSurface;
                            sessionStarter.source = cameraSource;
                            sessionStarter.size = requestSize;
                            sessionStarter.profile = profile;
                            sessionStarter.cameraId = requestCameraId;
                            sessionStarter.fpsRange = requestFpsRange;
                        } else {
                            configSource = new DefaultEncoderConfig(
                                    configResult.mimeType,
                                    pendingSurface,
                                    cameraSource,
                                    requestSize,
                                    requestCameraId,
                                    requestFpsRange);
                        }
                        EncoderConfig encoderConfig = (EncoderConfig) configSource.get();
                        boolean useDefaultDataSpace = recordingSession.recorder.useDefaultDataSpace;
                        // An unspecified data space is replaced by STANDARD only when both the
                        // recorder flag is set and the default-data-space quirk is present. The
                        // builder copies every field, then overrides only dataSpace.
                        if (Intrinsics.areEqual(encoderConfig.dataSpace, DataSpace.UNSPECIFIED)) {
                            MediaCodecDefaultDataSpaceQuirk quirk =
                                    (MediaCodecDefaultDataSpaceQuirk) QuirkManager.instance.get(
                                            MediaCodecDefaultDataSpaceQuirk.class);
                            if (useDefaultDataSpace && quirk != null) {
                                DataSpace dataSpace = DataSpace.STANDARD;
                                EncoderConfigBuilder builder = new EncoderConfigBuilder();
                                builder.name = encoderConfig.name;
                                builder.source = encoderConfig.source;
                                builder.cameraId = encoderConfig.cameraId;
                                builder.fpsRange = encoderConfig.fpsRange;
                                builder.bitRate = encoderConfig.bitRate;
                                builder.dataSpace = encoderConfig.dataSpace;
                                builder.frameRate = encoderConfig.frameRate;
                                builder.mimeType = encoderConfig.mimeType;
                                builder.size = encoderConfig.size;
                                builder.format = encoderConfig.format;
                                builder.dataSpace = dataSpace;
                                encoderConfig = builder.build();
                            }
                        }
                        // The resolved config is stored on the recorder before configuration
                        // starts, so it is set even if the session's configure step later fails.
                        recordingSession.recorder.encoderConfig = encoderConfig;
                        ResultFuture resultFuture;
                        // configure is allowed only from the state with ordinal 0. Any other state
                        // produces an already-failed result instead of throwing, and the recorder
                        // callback below still receives it.
                        if (((RecorderState) encoderSession.state).ordinal() != 0) {
                            IllegalStateException stateError = new IllegalStateException(
                                    "configure() shouldn't be called in " + (RecorderState) encoderSession.state);
                            resultFuture = new FailureResult(stateError, 1);
                        } else {
                            // The state and request are set before the futures are built, so the
                            // log line and the futures' tags include the initialized session.
                            encoderSession.state = RecorderState.INITIALIZING;
                            encoderSession.request = recordingRequest;
                            Logger.debug("VideoEncoderSession", "Create VideoEncoderSession: " + encoderSession);
                            // The released future is built by hand: the completer gets a
                            // cancellation future and a back-link to its future. It is then tagged
                            // with the session's description, and an exception while storing it
                            // fails the future.
                            Completer releasedCompleter = new Completer();
                            releasedCompleter.cancellationFuture = new FutureState();
                            ResolvableFuture releasedFuture = new ResolvableFuture(releasedCompleter);
                            releasedCompleter.future = releasedFuture;
                            releasedCompleter.tag = CommandFormatter.class;
                            try {
                                encoderSession.releasedCompleter = releasedCompleter;
                                releasedCompleter.tag = "ReleasedFuture " + encoderSession;
                            } catch (Exception tagError) {
                                releasedFuture.setException(tagError);
                            }
                            encoderSession.releasedFuture = releasedFuture;
                            // The ready-to-release future is built in the same way as the released
                            // one, with its own completer kept on the session.
                            Completer readyCompleter = new Completer();
                            readyCompleter.cancellationFuture = new FutureState();
                            ResolvableFuture readyFuture = new ResolvableFuture(readyCompleter);
                            readyCompleter.future = readyFuture;
                            readyCompleter.tag = CommandFormatter.class;
                            try {
                                encoderSession.readyToReleaseCompleter = readyCompleter;
                                readyCompleter.tag = "ReadyToReleaseFuture " + encoderSession;
                            } catch (Exception tagError) {
                                readyFuture.setException(tagError);
                            }
                            encoderSession.readyToReleaseFuture = readyFuture;
                            // The configure work runs through ResolvableFutures.create, and
                            // CompletionTask 23 observes its outcome on the session's executor.
                            // The caller receives a wrapped view of that same future.
                            ResolvableFuture configureFuture = ResolvableFutures.create(
                                    new EncoderConfigureTask(encoderSession, recordingRequest, encoderConfig));
                            Futures.addCallback(configureFuture,
                                    new CompletionTask(encoderSession, 23),
                                    (Executor) encoderSession.executor);
                            resultFuture = Futures.wrap(configureFuture);
                        }
                        Recorder sessionRecorder = recordingSession.recorder;
                        // The recorder switches to the new session whether configure was started
                        // or failed at once. CallbackTask 26 then receives the outcome, with the
                        // recorder's audioSettings passed as the third argument.
                        sessionRecorder.encoderSession = encoderSession;
                        Futures.addCallback(resultFuture,
                            new CallbackTask(26, recordingSession,
                                encoderSession
                        ), sessionRecorder.audioSettings);
                        return;
                    }
                }
                // Reached when the request was already serviced, or when the current session was
                // kept because it already holds this request.
                Logger.warn(
                        "Recorder",
                        "Ignore the SurfaceRequest " + recordingRequest + " isServiced: "
                            + recordingRequest.result.future.isDone() + " VideoEncoderSession: "
                            + recordingSession.recorder.encoderSession
                            + " has been configured with a persistent in-progress recording.");
                return;
            case 17:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.target;
                SessionHolder sessionHolder = (SurfaceSessionHolder) this.argument;
                SurfaceInfo surfaceInfo = (SurfaceInfo) this.payload;
                // Must run on the main thread. The flag is set before the surface is removed from
                // both collections, so code that checks it sees the cancellation first.
                Preconditions.checkState(
                        "Surface update cancellation should only occur on main thread.",
                        ThreadUtil.isMainThread());
                atomicBoolean.set(true);
                ((ArrayList) sessionHolder.state.surfaces).remove(surfaceInfo);
                sessionHolder.pending.remove(surfaceInfo);
                return;
            case 18:
                MainActivity mainActivity = (MainActivity) this.target;
                Uri uri = (Uri) this.argument;
                Pair pair = (Pair) this.payload;
                try {
                    // Mode "wt" opens the Uri for writing and truncates old content. A null stream
                    // becomes an IllegalStateException, which the catch below reports to the UI.
                    OutputStream openOutputStream = mainActivity.getContentResolver().openOutputStream(uri, "wt");
                    if (openOutputStream == null) {
                        throw new IllegalStateException("无法写入所选位置");
                    }
                    try {
                        FileInputStream fileInputStream = new FileInputStream((File) pair.first);
                        try {
                            // The file is copied with Kotlin's default buffer size. On a copy
                            // error, closeFinally closes the input stream while keeping the copy
                            // error as the one rethrown.
                            ByteStreamsKt.copyTo(fileInputStream, openOutputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        } catch (Throwable copyError) {
                            Closeables.closeFinally(fileInputStream, copyError);
                            throw copyError;
                        }
                        fileInputStream.close();
                    } catch (Throwable streamError) {
                        // Any error while copying or closing the input also closes the output
                        // stream before being rethrown, so neither stream is left open on failure.
                        Closeables.closeFinally(openOutputStream, streamError);
                        throw streamError;
                    }
                    openOutputStream.close();
                    // The success task is posted to the UI thread only after both streams have
                    // closed without error.
                    mainActivity.runOnUiThread(new FileSaveTask(pair, 7));
                } catch (Exception saveError) {
                    // Any Exception, including the unwritable-location case, is posted to the UI
                    // thread as DispatchTask 6 with the pair and the error.
                    mainActivity.runOnUiThread(new DispatchTask(6, pair, saveError));
                } finally {
                    // The temporary source file is removed whatever the outcome
                    ((File) pair.first).delete();
                }
                return;
            case 19:
                MessageSyncJob messageSyncJob = (MessageSyncJob) this.target;
                SyncRequest syncRequest = (SyncRequest) this.argument;
                JobParameters jobParameters = (JobParameters) this.payload;
                // Only failures caught as exceptions ask the scheduler to retry the job
                boolean reschedule = false;
                try {
                    // The sync position comes from the "message_notifications" preferences under
                    // "cursor", with 0 when none is stored, and is sent as the after= query value.
                    long cursor = messageSyncJob.getSharedPreferences("message_notifications", 0)
                            .getLong("cursor", 0L);
                    URLConnection connection = new URL(syncRequest.baseUrl + "/api/v1/message-delivery?after="
                            + cursor).openConnection();
                    HttpURLConnection httpConnection = (HttpURLConnection) connection;
                    // The connection is kept on the job so that the finally block can disconnect
                    // whatever connection is held there.
                    messageSyncJob.activeConnection = httpConnection;
                    // Connect timeout is 8 s and read timeout 10 s. Redirects are not followed, so
                    // a 3xx response counts as a non-200 failure below.
                    httpConnection.setConnectTimeout(8000);
                    httpConnection.setReadTimeout(10000);
                    httpConnection.setInstanceFollowRedirects(false);
                    httpConnection.setRequestProperty("X-Notification-Token",
                            (String) syncRequest.token);
                    httpConnection.setRequestProperty("Accept",
                            "application/json");
                    // On 401 or 403, stored notification data is cleared under the shared lock,
                    // but only if the stored credentials still equal this request's. The job then
                    // finishes without rescheduling, because the finally block runs with
                    // reschedule still false.
                    if (httpConnection.getResponseCode() == 401
                            || httpConnection.getResponseCode() == 403) {
                        synchronized (SyncState.lock) {
                            if (Intrinsics.areEqual(NotificationHelper.readCredentials(
                                    messageSyncJob), syncRequest)) {
                                NotificationHelper.clearAll(messageSyncJob);
                            }
                        }
                        return;
                    }
                    // Any other non-200 code throws, and the catch turns that into a rescheduled
                    // job.
                    if (httpConnection.getResponseCode() != 200) {
                        throw new IllegalStateException("Check failed.");
                    }
                    InputStream inputStream = httpConnection.getInputStream();
                    byte[] body;
                    try {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        // The body is read in 8192-byte chunks and rejected once the buffer
                        // exceeds 1048576 bytes. For example, 128 full chunks are exactly 1048576
                        // and pass, while a 129th full chunk makes 1056768 and throws.
                        byte[] chunk = new byte[8192];
                        while (true) {
                            int read = inputStream.read(chunk);
                            if (read < 0) {
                                break;
                            }
                            buffer.write(chunk, 0, read);
                            if (buffer.size() > 1048576) {
                                throw new IllegalStateException("Check failed.");
                            }
                        }
                        body = buffer.toByteArray();
                    } catch (Throwable readError) {
                        // On a read error the stream is closed by closeFinally with the read error
                        // kept as primary, then the error is rethrown into the outer catch.
                        Closeables.closeFinally(inputStream, readError);
                        throw readError;
                    }
                    inputStream.close();
                    if (body.length > 1048576) {
                        throw new IllegalStateException("Check failed.");
                    }
                    JSONObject jSONObject = new JSONObject(new String(body, Charsets.UTF_8));
                    // The decoded UTF-8 JSON must have code 0; a missing code reads as -1 and is
                    // treated as a failure that reschedules the job.
                    if (jSONObject.optInt("code", -1) != 0) {
                        throw new IllegalStateException(
                                "Check failed.");
                    }
                    synchronized (SyncState.lock) {
                        // Notifications from "data" are posted under the lock only if this thread
                        // is not interrupted and the stored credentials still match this request.
                        // A sign-out or credential change during the request therefore suppresses
                        // them.
                        if (!Thread.currentThread().isInterrupted()
                                && Intrinsics.areEqual(NotificationHelper.readCredentials(
                                        messageSyncJob), syncRequest)) {
                            NotificationHelper.postMessageNotifications(
                                    messageSyncJob,
                                    jSONObject.getJSONObject("data"),
                                    true);
                        }
                    }
                } catch (Exception syncError) {
                    // Every caught Exception, including the size, status and code checks, asks the
                    // scheduler to retry this job.
                    reschedule = true;
                } finally {
                    // The held connection is always disconnected and cleared. jobFinished is
                    // reported only when the thread is not interrupted, so an interrupted run does
                    // not report completion.
                    HttpURLConnection activeConnection = messageSyncJob.activeConnection;
                    if (activeConnection != null) {
                        activeConnection.disconnect();
                    }
                    messageSyncJob.activeConnection = null;
                    if (!Thread.currentThread().isInterrupted()) {
                        messageSyncJob.jobFinished(jobParameters, reschedule);
                    }
                }
                return;
            case 20:
                // Hands the channel and both strings to the static command dispatcher.
                CommandChannel.dispatchCommand((CommandChannel) this.target,
                        (String) this.argument,
                        (String) this.payload);
                return;
            case 21:
                ImageSaveBridge imageSaveBridge = (ImageSaveBridge) this.target;
                SaveRequest saveRequest = (SaveRequest) this.argument;
                ArrayList outputfileResults = (ArrayList) this.payload;
                // Results are delivered only for the request still pending on the bridge. A stale
                // request is ignored, and pending is cleared before the count is reported, so a
                // later result for the same request is also ignored.
                if (imageSaveBridge.pending == saveRequest) {
                    imageSaveBridge.pending = null;
                    saveRequest.result.c(outputfileResults.size());
                    return;
                }
                return;
            default:
                // Every task type without its own case is handled as an image save failure. A null
                // exception message is replaced by a fixed fallback text before completing with
                // code "SAVE_FAILED".
                ImageSaveBridge failedBridge = (ImageSaveBridge) this.target;
                SaveRequest failedRequest = (SaveRequest) this.argument;
                Exception saveException = (Exception) this.payload;
                String message = saveException.getMessage();
                if (message == null) {
                    message = "图片保存失败，请检查相册权限和剩余空间";
                }
                failedBridge.complete(failedRequest, "SAVE_FAILED", message);
                return;
        }
    }

    /**
     * Fixes task type 5. Note that payload comes before argument in the parameter list, while
     * run() reads argument as the Executor and payload as the listener.
     */
    public DispatchRunnable(ExecutorRegistry target, CaptureListener payload, Executor argument) {
        this.taskType = 5;
        this.target = target;
        this.payload = payload;
        this.argument = argument;
    }

    /**
     * The factory parameter is not stored. run() calls ResourceFactory.wrap directly in task types
     * 9 and 10, the branches that expect a CallbackRouter target.
     */
    public DispatchRunnable(CallbackRouter target, ResourceFactory factory, SurfaceHandle argument,
            Object payload, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * variant is not stored; this constructor always yields task type 3, reporting the message and
     * cause as an EncoderError.
     */
    public DispatchRunnable(ErrorReporter target, int variant, String argument, Throwable payload) {
        this.taskType = 3;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Fixes task type 14, removal of a camera id key from the forwarding recorder's delegate,
     * settled through the completer.
     */
    public DispatchRunnable(ForwardingRecorder target, CameraIdKey argument, Completer payload) {
        this.taskType = 14;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }
}
