/*
 * Multipurpose class whose kind field records which of five constructors built it, with its fields
 * holding different types per kind. The handler built from the activity serves method-channel
 * calls by name. These calls load and release a one-stream sound pool from a bundled asset, play
 * that sound, open a checked download URL, and report the package version. Each reply goes through
 * the result as a ChannelReply, and any exception becomes one fixed error reply.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;

import com.normefen.normefen_app.MainActivity;

import collections.ListUtils;
import kotlin.collections.CollectionsKt;
import collections.MapBuilder;

import keys.KeyResponder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import app.camera2.CommandFormatter;

import common.Source;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodResult;

import text.StringTrim;

import tuples.Pair;

import app.encoding.Closeables;

import app.printer2.SoundLoadListener;

import features.ApiFeature;

import loader.AssetLoader;

import reply.ChannelReply;

import support.Manager;

import tasks.CallBody;

public final class MobileUtilityHandler implements MethodCallHandler {

    // Selects which constructor built this instance and how toString behaves.
    public final int kind;
    /**
     * Holds the activity for kind 4, a list for kind 0, a key event for kind 1 and an ApiFeature
     * array for kind 3; loadSound and onMethodCall cast it to Activity.
     */
    public Object activity;
    /**
     * Holds the SoundPool once loadSound runs; other constructors store a Manager or another
     * handler here.
     */
    public Object soundPool;
    /**
     * Sound id returned by SoundPool.load; starts at -1 for kind 0, where toString prints it only
     * when non-negative.
     */
    public int soundId;
    /**
     * Gates playback in playScanSuccess and is returned as that call's result.
     */
    public boolean ready;

    public MobileUtilityHandler(Manager manager) {
        kind = 0;
        // Fails fast on a null manager.
        manager.getClass();
        activity = new ArrayList<>();
        soundId = -1;
        soundPool = manager;
    }

    public MobileUtilityHandler(Manager manager, KeyEvent event) {
        kind = 1;
        soundPool = manager;
        soundId = ((KeyResponder[]) manager.first).length;
        ready = false;
        activity = event;
    }

    public MobileUtilityHandler() {
        super();
        kind = 2;
    }

    public MobileUtilityHandler(MobileUtilityHandler builder, ApiFeature[] features, boolean enabled, int id) {
        kind = 3;
        soundPool = builder;
        activity = features;
        ready = features != null && enabled;
        soundId = id;
    }

    public MobileUtilityHandler(MainActivity activity) {
        kind = 4;
        this.activity = activity;
    }

    /**
     * Requires the activity slot to hold a non-null CallBody. It then copies the pool slot as an
     * ApiFeature array, along with ready and soundId, into a new kind-3 instance.
     */
    public MobileUtilityHandler build() {
        Source.checkArgument("execute parameter required", (CallBody) activity != null);
        return new MobileUtilityHandler(this, (ApiFeature[]) soundPool, ready, soundId);
    }

    public void loadSound() throws IOException {
        // Returns early when a pool exists, so repeated prepareSound calls keep one pool and one
        // loaded sound.
        if (soundPool != null) return;
        SoundPool pool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        soundPool = pool;
        pool.setOnLoadCompleteListener(new SoundLoadListener(this));
        AssetLoader loader = (AssetLoader) Manager.instance().first;
        // The asset path is the loader's configured assets path, a file separator and the fixed
        // scan-success wav path.
        AssetFileDescriptor descriptor = ((Activity) activity).getAssets()
                .openFd(CommandFormatter.join(new StringBuilder().append((String) loader.config.assetsPath),
                        File.separator, "assets/audio/scan-success.wav"));
        // On failure the descriptor is closed with the cause attached and the exception is
        // rethrown. On success it is closed once load returns.
        try {
            soundId = pool.load(descriptor, 1);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                Closeables.closeFinally(descriptor, e);
            }
        }
        Closeables.closeFinally(descriptor, null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        Activity activity = (Activity) this.activity;
        try {
            switch (call.method) {
                case "prepareSound":
                    loadSound();
                    ((ChannelReply) result).success(null);
                    break;
                case "releaseSound":
                    // ready is cleared first so playScanSuccess stops playing; soundId then resets
                    // to 0, not -1.
                    ready = false;
                    if (soundPool != null) ((SoundPool) soundPool).release();
                    soundPool = null;
                    soundId = 0;
                    ((ChannelReply) result).success(null);
                    break;
                case "openDownload":
                    String url = (String) call.argument("url");
                    // A null url parses as an empty string, which then fails the scheme check.
                    Uri uri = Uri.parse(url == null ? "" : url);
                    String host = uri.getHost();
                    String path = uri.getPath();
                    // Accepts only http or https, a non-blank host, and no user info, query or
                    // fragment. The path must fully match /downloads/, a fixed name prefix, three
                    // dotted numbers, a dash, a build number and .apk, e.g. 1.2.3-45. Any failure
                    // throws, and the catch turns it into the error reply.
                    if (!ListUtils.contains(CollectionsKt.listOf(new String[]{"https", "http"}), uri.getScheme()) ||
                            host == null || StringTrim.isBlank(host) ||
                            uri.getUserInfo() != null || uri.getQuery() != null || uri.getFragment() != null ||
                            !Pattern.compile("/downloads/exampleapp-[0-9]+\\.[0-9]+\\.[0-9]+-[0-9]+\\.apk")
                                    .matcher(path != null ? path : "").matches())
                        throw new IllegalArgumentException("Failed requirement.");
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    ((ChannelReply) result).success(null);
                    break;
                case "playScanSuccess":
                    // Plays only when ready, the activity is alive and a pool exists; the reply
                    // reports ready even if nothing played.
                    if (ready && !activity.isFinishing() && !activity.isDestroyed() && soundPool != null)
                        ((SoundPool) soundPool).play(soundId, 1, 1, 1, 0, 1);
                    ((ChannelReply) result).success(ready);
                    break;
                case "version":
                    PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                    // From Android P onward the long version code is used; older releases fall
                    // back to the int versionCode.
                    long build = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                            info.getLongVersionCode() : info.versionCode;
                    ((ChannelReply) result).success(MapBuilder.mapOf(
                            new Pair[]{new Pair("name", info.versionName), new Pair("build", build)}));
                    break;
                default:
                    ((ChannelReply) result).notImplemented();
                    break;
            }
        } catch (Exception ignored) {
            ((ChannelReply) result).error("MOBILE_UTILITY", "操作未完成，请重试", null);
        }
    }

    @Override
    public String toString() {
        // Only kind 0 has a custom form, e.g. BackStackEntry{1a2b3c #4}, with the identity hash in
        // hex and soundId shown when non-negative.
        switch (kind) {
            case 0: {
                StringBuilder builder = new StringBuilder(128);
                builder.append("BackStackEntry{");
                builder.append(Integer.toHexString(System.identityHashCode(this)));
                if (soundId >= 0) {
                    builder.append(" #");
                    builder.append(soundId);
                }
                return builder.append("}").toString();
            }
            default:
                return super.toString();
        }
    }
}
