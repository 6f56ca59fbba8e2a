/*
 * Tests the mobile_utility channel: the scan sound's prepare, play and release cycle, and the rule
 * for which download links may be opened. Sound tests reach into the activity's soundPlayer to get
 * its SoundPool. They report the asset as loaded or failed through the Robolectric shadow before
 * playing it. The link test checks that one accepted URL starts an ACTION_VIEW activity and that
 * every refused URL answers MOBILE_UTILITY without starting anything.
 */
package com.normefen.normefen_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseArray;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import host.Answer;

/** mobile_utility: the scan sound and the download link. */
@RunWith(RobolectricTestRunner.class)
public class MobileUtilityChannelTest {
    /**
     * Path under which the shadow files the sound id. It is also what wasPathPlayed checks
     * afterwards.
     */
    private static final String ASSET = "flutter_assets/assets/audio/scan-success.wav";

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Polls the main looper in 5 ms steps for up to 10 s until the call is answered.
     */
    private Answer call(String method, Object arguments) throws InterruptedException {
        Answer answer = activity.getEngine().callMethod("com.normefen.normefen_app/mobile_utility", method, arguments);
        long deadline = System.currentTimeMillis() + 10000;
        while (!answer.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(method + " answers", answer.isDone());
        return answer;
    }

    /**
     * ShadowSoundPool notifies loads only by path or resource; the app loads an asset descriptor,
     * so its sound id is filed under the asset's path first, then the load is notified.
     */
    private ShadowSoundPool loaded(boolean success) {
        SoundPool pool = (SoundPool) activity.soundPlayer.soundPool;
        ShadowSoundPool shadow = shadowOf(pool);
        // idToPaths is a private shadow field, read by reflection. Without an entry for this id,
        // notifyPathLoaded would not reach the app's sound.
        SparseArray<String> paths = ReflectionHelpers.getField(shadow, "idToPaths");
        paths.put(activity.soundPlayer.soundId, ASSET);
        shadow.notifyPathLoaded(ASSET, success);
        return shadow;
    }

    @Test
    public void playsTheScanSoundOnceLoaded() throws InterruptedException {
        // Before prepareSound the player has nothing loaded, so playScanSuccess answers false
        // instead of failing.
        assertEquals(Boolean.FALSE, call("playScanSuccess", null).value());
        assertTrue(call("prepareSound", null).isSuccess());
        ShadowSoundPool shadow = loaded(true);
        Answer played = call("playScanSuccess", null);
        assertEquals(Boolean.TRUE, played.value());
        assertTrue(shadow.wasPathPlayed(ASSET));

        assertTrue(call("releaseSound", null).isSuccess());
        // releaseSound sets the pool reference to null, so the next play answers false again.
        assertNull(activity.soundPlayer.soundPool);
        assertEquals(Boolean.FALSE, call("playScanSuccess", null).value());
    }

    @Test
    public void aFailedLoadLeavesTheSoundSilent() throws InterruptedException {
        call("prepareSound", null);
        SoundPool pool = (SoundPool) activity.soundPlayer.soundPool;
        // A second prepare keeps the pool it has.
        call("prepareSound", null);
        // Compared by reference: the second prepare must reuse the first SoundPool rather than
        // build a new one.
        assertTrue(pool == activity.soundPlayer.soundPool);
        ShadowSoundPool shadow = loaded(false);
        // After a failed load, play answers false and the asset is never played.
        assertEquals(Boolean.FALSE, call("playScanSuccess", null).value());
        assertTrue(!shadow.wasPathPlayed(ASSET));
    }

    @Test
    public void opensOnlyAppDownloadLinks() throws InterruptedException {
        // The accepted shape: https, a host, and a /downloads/ path to an
        // exampleapp-<major>.<minor>.<patch>-<build>.apk file.
        String url = "https://example.com/downloads/exampleapp-1.2.3-45.apk";
        assertTrue(call("openDownload", Collections.singletonMap("url", url)).isSuccess());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(url), intent.getData());

        // Each entry breaks one rule in turn: the scheme, a user part, a query, a fragment, a
        // different file name, a two-part version, and an empty host.
        String[] refused = {
                "ftp://example.com/downloads/exampleapp-1.2.3-45.apk",
                "https://user@example.com/downloads/exampleapp-1.2.3-45.apk",
                "https://example.com/downloads/exampleapp-1.2.3-45.apk?x=1",
                "https://example.com/downloads/exampleapp-1.2.3-45.apk#x",
                "https://example.com/downloads/other-1.2.3-45.apk",
                "https://example.com/downloads/exampleapp-1.2-45.apk",
                "https:///downloads/exampleapp-1.2.3-45.apk",
        };
        for (String bad : refused) {
            assertEquals(bad, "MOBILE_UTILITY", call("openDownload", Collections.singletonMap("url", bad)).code());
        }
        // A missing "url" argument gets the same MOBILE_UTILITY error as a refused link.
        assertEquals("MOBILE_UTILITY", call("openDownload", Collections.emptyMap()).code());
        // None of the refused links started an activity, so only the accepted one was ever queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Unknown methods answer not-implemented rather than an error.
        assertTrue(call("vibrate", null).isNotImplemented());
    }
}
