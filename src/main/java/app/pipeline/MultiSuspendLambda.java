/*
 * Runs one of fourteen suspend bodies chosen by stateId. They build a share chooser intent with
 * cached file copies, refresh the camera list, check whether merged session configs exceed 30 fps,
 * and update or apply a camera controller's capture modes. Others handle a closed surface, write
 * bytes over Bluetooth or a socket, open a socket, notify state listeners, release a session, look
 * up a name, or feed a pruning queue. Each instance carries a target and an arg whose real types
 * depend on stateId. invoke calls create to build a fresh instance with the same target, arg and
 * stateId, then runs invokeSuspend on it with the unit value, and that method casts both fields
 * for its branch.
 */
package app.pipeline;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;

import app.camera2.ConfigSource;
import app.camera2.Utils;

import app.encoding.ByteRequest;
import app.encoding.CameraModes;
import app.encoding.Closeables;
import app.encoding.ResultChecks;

import app.flash.CallbackExecutor;
import app.flash.CameraController;
import app.flash.CaptureSessionHandle;
import app.flash.InitJobBody;
import app.flash.RequestType;

import app.print.CameraDescriptor;
import app.print.CameraIdentifier;
import app.print.CameraInactiveError;

import async.AsyncResult;
import async.DeviceFlow;
import async.TaskScope;

import base.LazyValue;
import base.UnitValue;
import base.ValuePair;

import cameraid.IdentifierFactory;

import camerainfo.CharacteristicsWrapper;
import camerainfo.ValueWrapper;

import camerasession.CameraSurface;
import camerasession.CaptureSettings;
import camerasession.SessionSettings;
import camerasession.SessionSettingsBuilder;
import camerasession.SurfaceClosedError;

import camerasource.CameraSource;

import channels.ChannelFailed;
import channels.QueueChannel;
import channels.ReceiveResult;

import collections.ListUtils;
import collections.MapBuilder;
import collections.PruningQueue;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

import coroutine.SuspendContinuation;

import coroutineimpl.SuspendBlock;

import debug.DumpLog;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import fileio.FileCopyError;

import files.SharedFileUris;

import futures.FutureCompleter;

import imaging.PruningProcessor;

import kotlin.jvm.internal.Intrinsics;
import intrinsics.TimeRef;

import lambdas.OneArgLambda;
import lambdas.TwoArgLambda;

import logging.ErrorLog;

import dev.fluttercommunity.plus.share.Share;

import printer.sdk.model.CommunicationError;
import printer.sdk.model.Failure;
import printer.sdk.model.InvalidParameterError;
import printer.sdk.model.NotConnectedError;
import printer.sdk.model.Success;
import printer.sdk.model.WifiError;

import sessions.NameLookup;
import sessions.Session;
import sessions.Source;
import sessions.StateListener;
import sessions.SurfaceState;

import text.StringHelper;
import text.StringTrim;

import transport.BluetoothTransport;
import transport.WifiConnector;
import transport.WifiParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;

// Several suspend lambda bodies in one class; stateId selects which body runs.
public final class MultiSuspendLambda extends SuspendBlock implements TwoArgLambda {
    /**
     * Selects both the branch in invoke, create and invokeSuspend and the casts applied to target
     * and arg; it is fixed at construction, so one instance always runs the same body.
     */
    public final int stateId;
    /**
     * Left non-final because the default branch of create assigns it after construction, storing
     * the element that invoke passed in; the other branches set it through the constructor.
     */
    public Object target;
    /**
     * Second captured object for the branch, for example the share arguments map, the bytes to
     * write or the PruningProcessor; its type must match what create and invokeSuspend cast it to
     * for the same stateId.
     */
    public final Object arg;

    /**
     * Used only for the pruning body: stateId is fixed to 13, so every switch falls to its default
     * branch, and target stays null until create fills it with the value to enqueue.
     */
    public MultiSuspendLambda(PruningProcessor pruningProcessor, SuspendContinuation continuation) {
        super(2, continuation);
        this.stateId = 13;
        this.arg = pruningProcessor;
    }

    /**
     * Same effect as the next constructor, only with the continuation first; create uses this
     * order for stateIds 3 and 4 and the other order elsewhere.
     */
    public MultiSuspendLambda(SuspendContinuation continuation, Object target, Object arg, int stateId) {
        super(2, continuation);
        this.stateId = stateId;
        this.target = target;
        this.arg = arg;
    }

    public MultiSuspendLambda(Object target, Object arg, SuspendContinuation continuation, int stateId) {
        super(2, continuation);
        this.stateId = stateId;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Passed to invokeSuspend as the resumed value of a body that has not suspended yet.
        UnitValue unit = UnitValue.INSTANCE;
        // Every branch builds a new instance through create before running it, so this object only
        // acts as a template holding target and arg, and repeated invocations never share state.
        switch (this.stateId) {
            case 0:
                // Branches 0, 2, 6, 8 and 12 return what invokeSuspend returns: the chooser intent
                // or null, a Boolean, a Success or Failure, or the lookup result.
                return ((MultiSuspendLambda) create((SuspendContinuation) completion, (TaskScope) value)).invokeSuspend(unit);
            case 1: {
                MultiSuspendLambda lambda = (MultiSuspendLambda) create((SuspendContinuation) completion, (TaskScope) value);
                UnitValue result = UnitValue.INSTANCE;
                // Branches 1, 3, 4, 5, 7, 9, 10 and 11 ignore whatever invokeSuspend returns and
                // always hand back the unit value to the caller.
                lambda.invokeSuspend(result);
                return result;
            }
            case 2:
                return ((MultiSuspendLambda) create((SuspendContinuation) completion, (TaskScope) value)).invokeSuspend(unit);
            case 3: {
                MultiSuspendLambda lambda = (MultiSuspendLambda) create((SuspendContinuation) completion, (TaskScope) value);
                UnitValue result = UnitValue.INSTANCE;
                lambda.invokeSuspend(result);
                return result;
            }
            case 4: {
                MultiSuspendLambda lambda = (MultiSuspendLambda) create((SuspendContinuation) completion, (TaskScope) value);
                UnitValue result = UnitValue.INSTANCE;
                lambda.invokeSuspend(result);
                return result;
            }
            case 5: {
                MultiSuspendLambda lambda = (MultiSuspendLambda) create((SuspendContinuation) completion, (TaskScope) value);
                UnitValue result = UnitValue.INSTANCE;
                lambda.invokeSuspend(result);
                return result;
            }
            case 6:
                return ((MultiSuspendLambda) create((SuspendContinuation) completion, (TaskScope) value)).invokeSuspend(unit);
            case 7: {
                MultiSuspendLambda lambda = (MultiSuspendLambda) create((SuspendContinuation) completion, (TaskScope) value);
                UnitValue result = UnitValue.INSTANCE;
                lambda.invokeSuspend(result);
                return result;
            }
            case 8:
                return ((MultiSuspendLambda) create((SuspendContinuation) completion, (TaskScope) value)).invokeSuspend(unit);
            case 9: {
                MultiSuspendLambda lambda = (MultiSuspendLambda) create((SuspendContinuation) completion, (TaskScope) value);
                UnitValue result = UnitValue.INSTANCE;
                lambda.invokeSuspend(result);
                return result;
            }
            case 10: {
                MultiSuspendLambda lambda = (MultiSuspendLambda) create((SuspendContinuation) completion, (TaskScope) value);
                UnitValue result = UnitValue.INSTANCE;
                lambda.invokeSuspend(result);
                return result;
            }
            case 11: {
                MultiSuspendLambda lambda = (MultiSuspendLambda) create((SuspendContinuation) completion, (TaskScope) value);
                UnitValue result = UnitValue.INSTANCE;
                lambda.invokeSuspend(result);
                return result;
            }
            case 12:
                return ((MultiSuspendLambda) create((SuspendContinuation) completion, (TaskScope) value)).invokeSuspend(unit);
            default: {
                // The value is passed uncast because the pruning body accepts any element; create
                // stores it as the new instance's target.
                MultiSuspendLambda lambda = (MultiSuspendLambda) create((SuspendContinuation) completion, value);
                UnitValue result = UnitValue.INSTANCE;
                lambda.invokeSuspend(result);
                return result;
            }
        }
    }

    @Override
    public final SuspendContinuation create(SuspendContinuation continuation, Object value) {
        // Rebuilds an instance with the same stateId, casting target and arg to the types that the
        // matching invokeSuspend branch expects; a mismatched type fails here with a
        // ClassCastException before the body runs.
        switch (this.stateId) {
            case 0:
                return new MultiSuspendLambda((Share) this.target, (Map) this.arg, continuation, 0);
            case 1:
                return new MultiSuspendLambda((CameraSource) this.target, (FutureCompleter) this.arg, continuation, 1);
            case 2:
                return new MultiSuspendLambda((InitJobBody) this.target, (List) this.arg, continuation, 2);
            case 3:
                return new MultiSuspendLambda(continuation, (Set) this.target, (CameraController) this.arg, 3);
            case 4:
                return new MultiSuspendLambda(continuation, (CameraController) this.target, (TimeRef) this.arg, 4);
            case 5:
                return new MultiSuspendLambda((ConfigSource) this.target, (SurfaceClosedError) this.arg, continuation, 5);
            case 6:
                return new MultiSuspendLambda((BluetoothTransport) this.target, (byte[]) this.arg, continuation, 6);
            case 7:
                return new MultiSuspendLambda((WifiConnector) this.target, (ByteRequest) this.arg, continuation, 7);
            case 8:
                return new MultiSuspendLambda((WifiConnector) this.target, (byte[]) this.arg, continuation, 8);
            case 9:
                return new MultiSuspendLambda((StateListener) this.target, (ValueWrapper) this.arg, continuation, 9);
            case 10:
                return new MultiSuspendLambda((Source) this.target, (ValueWrapper) this.arg, continuation, 10);
            case 11:
                return new MultiSuspendLambda((Session) this.target, (SurfaceState) this.arg, continuation, 11);
            case 12:
                return new MultiSuspendLambda((NameLookup) this.target, (String) this.arg, continuation, 12);
            default: {
                // The value given to invoke becomes the element the pruning body appends to the
                // queue, while arg keeps the shared PruningProcessor.
                MultiSuspendLambda lambda = new MultiSuspendLambda((PruningProcessor) this.arg, continuation);
                lambda.target = value;
                return lambda;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Any throwable from a branch, checked ones included such as IOException from the file
        // copy or socket connect, is rethrown unchanged by the catch at the bottom.
        try {
            switch (this.stateId) {
                case 0: {
                    ResultChecks.throwOnFailure(result);
                    Share shareHelper = (Share) this.target;
                    Map arguments = (Map) this.arg;
                    // When activity is null, the context is used instead for building file URIs,
                    // resolving chooser targets and granting URI permissions.
                    Activity activity = (Activity) shareHelper.activity;
                    Context context = (Context) shareHelper.context;
                    File cacheFolder = shareHelper.shareCacheFolder();
                    // listFiles is taken before the exists check; when the folder is missing or
                    // empty it is left alone, otherwise every direct child is deleted and then the
                    // folder itself.
                    File[] cachedFiles = cacheFolder.listFiles();
                    if (cacheFolder.exists() && cachedFiles != null && cachedFiles.length != 0) {
                        for (File cachedFile : cachedFiles) {
                            // Delete results are ignored; a child that cannot be removed, for
                            // example a non-empty subdirectory, stays and the folder delete then
                            // has no effect.
                            cachedFile.delete();
                        }
                        cacheFolder.delete();
                    }
                    String text = (String) arguments.get("text");
                    String uriText = (String) arguments.get("uri");
                    String subject = (String) arguments.get("subject");
                    String title = (String) arguments.get("title");
                    // Entries that are not Strings are dropped silently, so a list holding only
                    // such entries yields an empty path list and later the "No files found" error.
                    List pathList = (List) arguments.get("paths");
                    ArrayList paths;
                    if (pathList != null) {
                        paths = new ArrayList();
                        for (Object item : pathList) {
                            if (item instanceof String) {
                                paths.add(item);
                            }
                        }
                    } else {
                        paths = null;
                    }
                    List mimeTypeList = (List) arguments.get("mimeTypes");
                    ArrayList mimeTypes;
                    if (mimeTypeList != null) {
                        mimeTypes = new ArrayList();
                        for (Object item : mimeTypeList) {
                            if (item instanceof String) {
                                mimeTypes.add(item);
                            }
                        }
                    } else {
                        mimeTypes = null;
                    }
                    ArrayList fileUris;
                    // A null paths list means a text-only share and skips all file handling; a
                    // non-null list, even an empty one, means a file share.
                    if (paths != null) {
                        fileUris = new ArrayList(paths.size());
                        for (Object pathItem : paths) {
                            File sourceFile = new File((String) pathItem);
                            boolean inCacheFolder;
                            try {
                                // Canonical paths resolve symlinks and ".." segments before the
                                // prefix test, so a path that only looks like it sits outside the
                                // cache folder is still caught.
                                String canonicalPath = sourceFile.getCanonicalPath();
                                String cacheCanonicalPath = shareHelper.shareCacheFolder().getCanonicalPath();
                                inCacheFolder = StringHelper.startsWith(canonicalPath, cacheCanonicalPath, false);
                            } catch (IOException ignored) {
                                // If either canonical path cannot be resolved, the file is treated
                                // as outside the cache folder and gets copied.
                                inCacheFolder = false;
                            }
                            // Only files outside the cache folder are copied and shared; a file
                            // already inside it aborts the whole share with an error log and a
                            // null result.
                            if (!inCacheFolder) {
                                // Copy the file into the share cache folder before exposing it
                                File folder = shareHelper.shareCacheFolder();
                                if (!folder.exists()) {
                                    folder.mkdirs();
                                }
                                // The target keeps only the source's file name, so two paths with
                                // the same name map to one cached file: the later copy replaces
                                // the earlier one and both URIs point to it.
                                File targetFile = new File(folder, sourceFile.getName());
                                if (!sourceFile.exists()) {
                                    throw new FileCopyError(sourceFile, null, "The source file doesn't exist.");
                                }
                                // A stale copy from this same call, for example a duplicate file
                                // name, is removed first; if removal fails, the copy is aborted
                                // with FileCopyError.
                                if (targetFile.exists() && !targetFile.delete()) {
                                    throw new FileCopyError(sourceFile, targetFile, "Tried to overwrite the destination, but failed to delete it.");
                                }
                                if (sourceFile.isDirectory()) {
                                    // For a directory source only the target directory itself is
                                    // created; no contents are copied in this step.
                                    if (!targetFile.mkdirs()) {
                                        throw new v0_2(sourceFile, targetFile, "Failed to create target directory.");
                                    }
                                } else {
                                    File parentFile = targetFile.getParentFile();
                                    if (parentFile != null) {
                                        parentFile.mkdirs();
                                    }
                                    FileInputStream fileInputStream = new FileInputStream(sourceFile);
                                    try {
                                        FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                                        try {
                                            // Copies the whole stream with the library's default
                                            // buffer size; the output stream is closed before the
                                            // input stream.
                                            ByteStreamsKt.copyTo(fileInputStream, fileOutputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                                        } catch (Throwable copyError) {
                                            // On a failed copy the output stream is closed with
                                            // the error attached, and the error is rethrown to the
                                            // outer handler, which closes the input stream the
                                            // same way.
                                            Closeables.closeFinally(fileOutputStream, copyError);
                                            throw copyError;
                                        }
                                        fileOutputStream.close();
                                    } catch (Throwable streamError) {
                                        Closeables.closeFinally(fileInputStream, streamError);
                                        throw streamError;
                                    }
                                    fileInputStream.close();
                                }
                                Context uriContext = activity == null ? context : activity;
                                // The provider authority is read lazily, so it is computed on
                                // first use and reused afterwards.
                                String authority = (String) ((LazyValue) shareHelper.providerAuthority).getValue();
                                // Turns the cached copy into a content URI through the file
                                // provider authority, so the receiving app reads the copy and
                                // never the original path.
                                fileUris.add(SharedFileUris.uriForFile(uriContext, authority, targetFile));
                            } else {
                                File folder = shareHelper.shareCacheFolder();
                                ErrorLog.error(Utils.concatThree("Shared file can not be located in '", folder.getCanonicalPath(), "'"));
                                return null;
                            }
                        }
                    } else {
                        fileUris = null;
                    }
                    Intent intent = new Intent();
                    if (fileUris != null) {
                        // An empty URI list here means the paths list was present but held no
                        // String entries.
                        if (fileUris.isEmpty()) {
                            ErrorLog.error("Error sharing files: No files found");
                            return null;
                        } else if (fileUris.size() == 1) {
                            String mimeType = (mimeTypes == null || mimeTypes.isEmpty()) ? "*/*" : (String) ListUtils.first(mimeTypes);
                            intent.setAction("android.intent.action.SEND");
                            intent.setType(mimeType);
                            intent.putExtra("android.intent.extra.STREAM", (Parcelable) ListUtils.first(fileUris));
                        } else {
                            intent.setAction("android.intent.action.SEND_MULTIPLE");
                            String mimeType = "*/*";
                            if (mimeTypes != null && !mimeTypes.isEmpty()) {
                                if (mimeTypes.size() == 1) {
                                    mimeType = (String) ListUtils.first(mimeTypes);
                                } else {
                                    // Same family keeps "family/*", different families fall back to "*/*"
                                    String commonType = (String) ListUtils.first(mimeTypes);
                                    int lastIndex = mimeTypes.size() - 1;
                                    for (int index = 1; index <= lastIndex; index++) {
                                        // Identical entries leave commonType unchanged, so a list
                                        // of equal types keeps the exact type, not a wildcard.
                                        if (!Intrinsics.areEqual(commonType, mimeTypes.get(index))) {
                                            if (!Share.mimeTypePrefix(commonType).equals(Share.mimeTypePrefix((String) mimeTypes.get(index)))) {
                                                commonType = "*/*";
                                                break;
                                            }
                                            commonType = Share.mimeTypePrefix((String) mimeTypes.get(index)).concat("/*");
                                        }
                                    }
                                    mimeType = commonType;
                                }
                            }
                            intent.setType(mimeType);
                            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", fileUris);
                        }
                        // Text, subject and title are each added only when present and not blank;
                        // whitespace-only strings are skipped.
                        if (text != null && !StringTrim.isBlank(text)) {
                            intent.putExtra("android.intent.extra.TEXT", text);
                        }
                        if (subject != null && !StringTrim.isBlank(subject)) {
                            intent.putExtra("android.intent.extra.SUBJECT", subject);
                        }
                        if (title != null && !StringTrim.isBlank(title)) {
                            intent.putExtra("android.intent.extra.TITLE", title);
                        }
                        // Added only for file shares, so the receiving app can read the attached
                        // content URIs.
                        intent.addFlags(1);
                    } else {
                        intent.setAction("android.intent.action.SEND");
                        intent.setType("text/plain");
                        // For a text-only share the uri argument takes priority; text is used only
                        // when uri is absent, and both may be null.
                        intent.putExtra("android.intent.extra.TEXT", uriText != null ? uriText : text);
                        if (subject != null && !StringTrim.isBlank(subject)) {
                            intent.putExtra("android.intent.extra.SUBJECT", subject);
                        }
                        if (title != null && !StringTrim.isBlank(title)) {
                            intent.putExtra("android.intent.extra.TITLE", title);
                        }
                    }
                    // The chooser reports the picked target through a broadcast PendingIntent
                    // aimed at SharePlusPendingIntent; its flags combine the lazily computed
                    // immutability flag with a fixed update flag.
                    Intent createChooser = Intent.createChooser(intent, title, PendingIntent.getBroadcast(context, 0, new Intent(context, SharePlusPendingIntent.class), ((Number) ((LazyValue) shareHelper.immutabilityFlag).getValue()).intValue() | 134217728).getIntentSender());
                    if (fileUris != null) {
                        // Each activity that can handle the chooser intent gets access to each
                        // shared URI, so the grant covers whichever app the user picks.
                        Iterator resolveIterator = (activity == null ? context : activity).getPackageManager().queryIntentActivities(createChooser, 65536).iterator();
                        while (resolveIterator.hasNext()) {
                            String packageName = ((ResolveInfo) resolveIterator.next()).activityInfo.packageName;
                            Iterator uriIterator = fileUris.iterator();
                            while (uriIterator.hasNext()) {
                                Uri uri = (Uri) uriIterator.next();
                                Context grantContext = activity == null ? context : activity;
                                grantContext.grantUriPermission(packageName, uri, 3);
                            }
                        }
                    }
                    // Returns the chooser intent to the caller; null is returned earlier only on
                    // the error paths above.
                    return createChooser;
                }
                case 1: {
                    FutureCompleter completer = (FutureCompleter) this.arg;
                    CameraSource cameraSource = (CameraSource) this.target;
                    // The fields are read before the resume check here, unlike most branches; the
                    // order has no effect because reading them cannot fail.
                    ResultChecks.throwOnFailure(result);
                    try {
                        String[] cameraIdList = ((CameraManager) cameraSource.cameraManager).getCameraIdList();
                        ArrayList identifiers = new ArrayList();
                        for (String cameraId : cameraIdList) {
                            CameraIdentifier cameraIdentifier = null;
                            try {
                                // An ID the factory rejects is logged and skipped, so one bad ID
                                // does not fail the refresh of the others.
                                cameraIdentifier = IdentifierFactory.create(cameraId, null, null);
                            } catch (IllegalArgumentException e) {
                                Log.w("PipePresenceSrc", "Could not create CameraIdentifier for system ID: " + cameraId, e);
                            }
                            if (cameraIdentifier != null) {
                                identifiers.add(cameraIdentifier);
                            }
                        }
                        Log.d("PipePresenceSrc", "[FetchData] Refreshed camera list from hardware: " + identifiers);
                        // The source is updated before the completer resolves, so anyone resuming
                        // on the future already sees the new list in the source.
                        cameraSource.update(identifiers, null);
                        completer.complete(identifiers);
                    } catch (Exception e) {
                        Log.e("PipePresenceSrc", "[FetchData] Failed to refresh camera list from hardware.", e);
                        // Any failure, including one from getCameraIdList, clears the list with
                        // the error recorded and fails the future with the same exception.
                        cameraSource.update(null, e);
                        completer.fail(e);
                    }
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    ResultChecks.throwOnFailure(result);
                    Iterable descriptors = (List) this.arg;
                    SessionSettingsBuilder settingsBuilder = new SessionSettingsBuilder();
                    // Each descriptor's attached session config is merged into one builder, so the
                    // check below applies to the combined settings.
                    for (CameraDescriptor cameraDescriptor : (Iterable<CameraDescriptor>) descriptors) {
                        settingsBuilder.add(cameraDescriptor.attachedSessionConfig);
                    }
                    // True only when the merged expected frame-rate range has an upper bound above
                    // 30: an upper bound of 60 gives true, 30 gives false.
                    return Boolean.valueOf(((Number) settingsBuilder.build().captureSettings.expectedFrameRateRange().getUpper()).intValue() > 30);
                }
                case 3: {
                    ResultChecks.throwOnFailure(result);
                    // An empty set leaves the controller untouched and skips the refresh.
                    if (!((Set) this.target).isEmpty()) {
                        Set set = (Set) this.target;
                        ConfigSource configSource = new ConfigSource(set, true);
                        SessionSettings sessionSettings;
                        // Session settings are used only when the validator accepts the combined
                        // configs; otherwise the default template applies.
                        if (((SessionSettingsBuilder) configSource.validator.getValue()).isValid()) {
                            sessionSettings = (SessionSettings) configSource.sessionSettings.getValue();
                        } else {
                            sessionSettings = null;
                        }
                        // Defaults to template type 1, replaced only by a capture-settings
                        // template that is not -1: settings carrying 3 give 3, settings carrying
                        // -1 keep 1.
                        int templateType = 1;
                        if (sessionSettings != null) {
                            CaptureSettings captureSettings = sessionSettings.captureSettings;
                            if (captureSettings != null && captureSettings.templateType != -1) {
                                templateType = captureSettings.templateType;
                            }
                        }
                        boolean changed = true;
                        CameraController cameraController;
                        // Compare and assign under the controller lock so concurrent writers see
                        // one consistent template type.
                        synchronized (((CameraController) this.arg).lock) {
                            cameraController = (CameraController) this.arg;
                            if (cameraController.templateType != templateType) {
                                cameraController.templateType = templateType;
                            } else {
                                changed = false;
                            }
                        }
                        // refresh runs outside the lock and only on a real change: a controller
                        // already on 3 that receives 3 is not refreshed.
                        if (changed) {
                            cameraController.refresh();
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 4: {
                    ResultChecks.throwOnFailure(result);
                    CameraController cameraController = (CameraController) this.target;
                    // The request ID captured when this body was created, compared below with the
                    // controller's latest one.
                    long requestId = ((TimeRef) this.arg).value;
                    CaptureSessionHandle captureSessionHandle = cameraController.session;
                    // Without an active session, the request fails with CameraInactiveError
                    // instead of being dropped.
                    if (captureSessionHandle == null) {
                        cameraController.failRequest(new CameraInactiveError("Camera is not active."));
                        return UnitValue.INSTANCE;
                    }
                    boolean isCurrentRequest;
                    synchronized (cameraController.lock) {
                        // A newer request replaces this one's ID, so a stale body returns without
                        // applying anything or reporting an error.
                        isCurrentRequest = requestId == cameraController.requestId;
                    }
                    if (isCurrentRequest) {
                        int flashMode;
                        int templateType;
                        boolean torchEnabled;
                        Integer aeModeOverride;
                        Integer afModeOverride;
                        // All mode fields are read in one lock hold, so the request is built from
                        // one consistent snapshot even if other threads change them.
                        synchronized (cameraController.lock) {
                            flashMode = cameraController.flashMode;
                            templateType = cameraController.templateType;
                            torchEnabled = cameraController.torchEnabled;
                            aeModeOverride = cameraController.aeModeOverride;
                            afModeOverride = cameraController.afModeOverride;
                        }
                        int aeMode = cameraController.resolveAeMode(flashMode, torchEnabled, aeModeOverride);
                        int requestedAfMode;
                        if (afModeOverride != null) {
                            requestedAfMode = afModeOverride.intValue();
                        } else if (templateType == 1 || templateType != 3) {
                            requestedAfMode = 4;
                        } else {
                            requestedAfMode = 3;
                        }
                        ValuePair aePair = new ValuePair(CaptureRequest.CONTROL_AE_MODE, CameraModes.aeModeFor(cameraController.cameraInfo.characteristics, aeMode));
                        CaptureRequest.Key afKey = CaptureRequest.CONTROL_AF_MODE;
                        CharacteristicsWrapper afCharacteristics = cameraController.cameraInfo.characteristics;
                        int afMode;
                        // Falls back by camera support: the requested mode if listed, else 4 if
                        // listed, else 1 if listed, else 0. For example, requested 3 on a camera
                        // listing only 0 and 1 gives 1.
                        if (CameraModes.afModes(afCharacteristics).contains(Integer.valueOf(requestedAfMode))) {
                            afMode = requestedAfMode;
                        } else if (!CameraModes.afModes(afCharacteristics).contains(4)) {
                            afMode = CameraModes.afModes(afCharacteristics).contains(1) ? 1 : 0;
                        } else {
                            afMode = 4;
                        }
                        ValuePair afPair = new ValuePair(afKey, Integer.valueOf(afMode));
                        CharacteristicsWrapper awbCharacteristics = cameraController.cameraInfo.characteristics;
                        // AWB mode is 1 when the camera lists it and 0 otherwise.
                        int awbMode = (CameraModes.awbModes(awbCharacteristics).contains(1) || CameraModes.awbModes(awbCharacteristics).contains(1)) ? 1 : 0;
                        Map parameters = MapBuilder.mapOf(new ValuePair[] {aePair, afPair, new ValuePair(CaptureRequest.CONTROL_AWB_MODE, Integer.valueOf(awbMode))});
                        try {
                            // Submits the AE, AF and AWB values together as one parameter map, so
                            // they take effect as one update.
                            AsyncResult submitResult = captureSessionHandle.submitParameters(parameters, RequestType.DEFAULT, CallbackExecutor.DEFAULT);
                            List listeners;
                            synchronized (cameraController.lock) {
                                // The listeners are copied under the lock so the completion
                                // callback works on a fixed list even if listeners are added or
                                // removed meanwhile.
                                listeners = ListUtils.toList(cameraController.listeners);
                            }
                            ((DeviceFlow) submitResult).onCompletion(new ByteSink(5, listeners, cameraController));
                        } catch (Exception e) {
                            // A synchronous submit failure is reported through failRequest; the
                            // caller still gets the unit value.
                            cameraController.failRequest(e);
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 5: {
                    ResultChecks.throwOnFailure(result);
                    ConfigSource configSource = (ConfigSource) this.target;
                    CameraSurface cameraSurface = ((SurfaceClosedError) this.arg).surface;
                    // Forwards the surface carried by the closed-surface error to the config
                    // source.
                    configSource.onSurfaceClosed(cameraSurface);
                    return UnitValue.INSTANCE;
                }
                case 6: {
                    BluetoothTransport bluetoothTransport = (BluetoothTransport) this.target;
                    byte[] data = (byte[]) this.arg;
                    ResultChecks.throwOnFailure(result);
                    try {
                        // Failures return as Failure values rather than exceptions: not connected,
                        // empty data, or no output stream, each with its own error and code.
                        if (!bluetoothTransport.isConnected()) {
                            return new Failure(new NotConnectedError(null, null, 7));
                        } else if (data.length == 0) {
                            int code = WifiError.DataEmpty.code();
                            return new Failure(new InvalidParameterError("Data cannot be empty", new Integer(code)));
                        } else {
                            OutputStream outputStream = bluetoothTransport.outputStream;
                            if (outputStream == null) {
                                int code = WifiError.OutputStreamNotAvailable.code();
                                return new Failure(new NotConnectedError("Output stream not available", new Integer(code), 2));
                            }
                            // Write in chunks of at most 1024 bytes
                            int chunkSize = Math.min(1024, data.length);
                            int offset = 0;
                            while (offset < data.length) {
                                outputStream.write(data, offset, chunkSize);
                                outputStream.flush();
                                offset += chunkSize;
                                chunkSize = Math.min(1024, data.length - offset);
                            }
                            // The full payload is dumped once, after all pieces are written and
                            // only when dump logging is enabled.
                            if (DumpLog.settings.enabled) {
                                DumpLog.dump("WRITE", "Bluetooth", data);
                            }
                            UnitValue unit = UnitValue.INSTANCE;
                            return new Success(unit);
                        }
                    } catch (Exception e) {
                        String message = Utils.concat("Failed to write data: ", e.getMessage());
                        int code = WifiError.WriteDataFail.code();
                        return new Failure(new CommunicationError(message, e, new Integer(code)));
                    }
                }
                case 7: {
                    ResultChecks.throwOnFailure(result);
                    WifiConnector wifiConnector = (WifiConnector) this.target;
                    Socket socket = new Socket();
                    ByteRequest byteRequest = (ByteRequest) this.arg;
                    String host = ((WifiParams) byteRequest).host;
                    int port = ((WifiParams) byteRequest).port;
                    // Both the connect and later blocking reads time out after 5000 ms; a failure
                    // here propagates as an exception, not as a Failure value.
                    socket.connect(new InetSocketAddress(host, port), 5000);
                    socket.setSoTimeout(5000);
                    // The socket is stored before its streams, so the connector's fields describe
                    // the same connection once this body returns.
                    wifiConnector.socket = socket;
                    wifiConnector.inputStream = socket.getInputStream();
                    Socket connectedSocket = wifiConnector.socket;
                    wifiConnector.outputStream = connectedSocket != null ? connectedSocket.getOutputStream() : null;
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    byte[] data = (byte[]) this.arg;
                    WifiConnector wifiConnector = (WifiConnector) this.target;
                    ResultChecks.throwOnFailure(result);
                    try {
                        // The same checks as the Bluetooth branch, but the data is written in one
                        // call with no chunking.
                        if (!wifiConnector.isConnected()) {
                            return new Failure(new NotConnectedError(null, null, 7));
                        } else if (data.length == 0) {
                            int code = WifiError.DataEmpty.code();
                            return new Failure(new InvalidParameterError("Data cannot be empty", new Integer(code)));
                        } else {
                            OutputStream outputStream = wifiConnector.outputStream;
                            // If the output stream is null, the write and the flush are both
                            // skipped, and Success is still returned.
                            if (outputStream != null) {
                                outputStream.write(data);
                            }
                            OutputStream flushStream = wifiConnector.outputStream;
                            if (flushStream != null) {
                                flushStream.flush();
                            }
                            if (DumpLog.settings.enabled) {
                                DumpLog.dump("WRITE", "WiFi", data);
                            }
                            UnitValue unit = UnitValue.INSTANCE;
                            return new Success(unit);
                        }
                    } catch (Exception e) {
                        // Any write or flush exception becomes a CommunicationError with the
                        // write-failure code.
                        String message = Utils.concat("Failed to write data: ", e.getMessage());
                        int code = WifiError.WriteDataFail.code();
                        return new Failure(new CommunicationError(message, e, new Integer(code)));
                    }
                }
                case 9:
                    // Delivers the wrapped value to one listener.
                    ResultChecks.throwOnFailure(result);
                    ((StateListener) this.target).onStateChanged(((ValueWrapper) this.arg).value);
                    return UnitValue.INSTANCE;
                case 10: {
                    ResultChecks.throwOnFailure(result);
                    // Delivers the same wrapped value to every listener of the source, in the
                    // order the source's listener collection gives.
                    Iterator listenerIterator = ((Source) this.target).listeners.iterator();
                    while (listenerIterator.hasNext()) {
                        ((StateListener) listenerIterator.next()).onStateChanged(((ValueWrapper) this.arg).value);
                    }
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    ResultChecks.throwOnFailure(result);
                    Session session = (Session) this.target;
                    // Either object may be null: the session is released first, then the surface
                    // state is cancelled, and each step is skipped when its object is absent.
                    if (session != null) {
                        session.release();
                    }
                    SurfaceState surfaceState = (SurfaceState) this.arg;
                    if (surfaceState != null) {
                        surfaceState.cancel(null);
                        return UnitValue.INSTANCE;
                    }
                    return UnitValue.INSTANCE;
                }
                case 12:
                    ResultChecks.throwOnFailure(result);
                    // The lookup result is returned as this body's result, and invoke passes it
                    // back to the caller.
                    return ((NameLookup) this.target).lookup((String) this.arg);
                default: {
                    ResultChecks.throwOnFailure(result);
                    Object element = this.target;
                    PruningProcessor pruningProcessor = (PruningProcessor) this.arg;
                    PruningQueue pruningQueue = (PruningQueue) pruningProcessor.queue;
                    // The element from invoke goes in first, so it always comes before the items
                    // drained from the channel.
                    pruningQueue.addLast(element);
                    QueueChannel channel = (QueueChannel) pruningProcessor.channel;
                    // Drain everything already waiting in the channel into the queue
                    for (Object received = channel.tryReceive(); !(received instanceof ChannelFailed); received = channel.tryReceive()) {
                        // The loop stops at the first result that is a ChannelFailed instance;
                        // each other result is checked before it is appended, so only items
                        // already waiting are taken and nothing suspends.
                        ReceiveResult.check(received);
                        pruningQueue.addLast(received);
                    }
                    // The callback receives the whole queue after the new element and all waiting
                    // items are added.
                    Log.d("CXCP", "PruningProcessingQueue: Pruning " + pruningQueue);
                    ((OneArgLambda) pruningProcessor.onPrune).apply(pruningQueue);
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping, so callers and the continuation
            // see the exact exception type, checked ones included.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so any Throwable passes through unchanged; the
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
