/*
 * Tests the notifications channel and the MessageSyncJob it schedules as job 22854. A local
 * MessageServer stands in for the message API, serving JSON built by item() and data() and
 * recording each request's "after" cursor. Tests call configure to store the account, base and
 * token, pause the activity so it is in the background, and then run the job by hand through
 * runJob(). They check the notifications posted, the stored preferences and the pending job. A
 * Dart listener records every call the host sends back, such as notificationTap.
 */
package com.normefen.normefen_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.util.ReflectionHelpers;

import host.AndroidKeyStoreProvider;
import host.Answer;
import host.Engine;
import host.MessageServer;

/** The notifications channel and the message sync job it schedules, called as Dart and the system would. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NotificationsChannelTest {
    private static final String CHANNEL = "com.normefen.normefen_app/notifications";
    /**
     * Account form the tests accept: digits, a colon, digits. A leading zero or a missing colon is
     * refused.
     */
    private static final String ACCOUNT = "12:345";
    /**
     * 64 lowercase hex characters. The tests refuse an uppercase copy and a 63-character copy.
     */
    private static final String TOKEN = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Engine engine;
    private MessageServer server;
    /**
     * Written by the Dart listener and read by the tests, so additions and reads go through one
     * synchronized list.
     */
    private final List<String> toDart = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        // The provider is installed before the activity is built; the configure test then checks
        // that the token is not stored in plain form.
        AndroidKeyStoreProvider.install();
        server = new MessageServer(TOKEN);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        engine = activity.getEngine();
        // Records each call sent to Dart as "channel method", so tap delivery can be asserted
        // without a Dart side.
        engine.addDartListener((channel, message, reply) -> {
            toDart.add(channel + " " + ((io.flutter.plugin.common.MethodCall) message).method);
            if (reply != null) {
                reply.h(null);
            }
        });
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Unlike the other tests' helpers, this one does not assert completion. The permission tests
     * inspect isDone themselves.
     */
    private Answer call(String method, Object arguments) throws InterruptedException {
        Answer answer = engine.callMethod(CHANNEL, method, arguments);
        long deadline = System.currentTimeMillis() + 10000;
        while (!answer.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return answer;
    }

    /**
     * Builds a map from alternating key and value arguments. Keys are cast to String, null values
     * are kept, and an odd count throws on the missing value.
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * A null cursor is passed through as a real null entry, unlike an omitted key.
     */
    private Answer configure(String account, String base, String token, Object cursor) throws InterruptedException {
        return call("configure", args("account", account, "base", base, "token", token, "cursor", cursor));
    }

    private SharedPreferences preferences() {
        // Mode 0 is MODE_PRIVATE. The name must match the file the app writes its notification
        // settings to.
        return activity.getSharedPreferences("message_notifications", 0);
    }

    private JobScheduler scheduler() {
        return activity.getSystemService(JobScheduler.class);
    }

    private List<Notification> posted() {
        return shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** Runs job 22854 as the console does: the scheduled service is started and waited for. */
    private boolean runJob() throws InterruptedException {
        JobInfo info = scheduler().getPendingJob(22854);
        assertNotNull("job 22854 scheduled", info);
        ServiceController<MessageSyncJob> service = Robolectric.buildService(MessageSyncJob.class).create();
        MessageSyncJob job = service.get();
        JobParameters parameters = new JobParameters(null, null, 22854, info.getExtras(), null, null, 0,
                false, false, false, null, null, null);
        boolean running = job.onStartJob(parameters);
        long deadline = System.currentTimeMillis() + 20000;
        while (running && !shadowOf(job).getIsJobFinished() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("job finished", !running || shadowOf(job).getIsJobFinished());
        boolean reschedule = running && shadowOf(job).getIsRescheduleNeeded();
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        return reschedule;
    }

    /**
     * resolved is always false here, and the title and body embed the id. That lets tests tell
     * whether real text or hidden text was posted.
     */
    private static JSONObject item(long id, long sequence, String category) throws JSONException {
        return new JSONObject().put("id", id).put("delivery_sequence", sequence).put("resolved", false)
                .put("category", category).put("title", "Title " + id).put("body", "Body " + id);
    }

    /**
     * active_ids lists exactly the ids of the given items. The app can therefore treat any shown
     * notification missing from it as no longer active.
     */
    private static JSONObject data(String account, long cursor, JSONObject... items) throws JSONException {
        JSONArray ids = new JSONArray();
        JSONArray list = new JSONArray();
        for (JSONObject item : items) {
            ids.put(item.getLong("id"));
            list.put(item);
        }
        return new JSONObject().put("account", account).put("active_ids", ids).put("items", list).put("cursor", cursor);
    }

    @Test
    public void configureStoresTheTokenEncryptedAndSchedulesTheSync() throws InterruptedException {
        // The base is given with a trailing slash, and the preference check below shows it is
        // stored without it.
        Answer answer = configure(ACCOUNT, server.base() + "/", TOKEN, 5);
        assertTrue(answer.isSuccess());
        Map<?, ?> info = (Map<?, ?>) answer.value();
        assertEquals(ACCOUNT, info.get("account"));
        assertEquals(Boolean.TRUE, info.get("enabled"));
        assertEquals(5L, info.get("cursor"));
        assertNotNull(info.get("installation_id"));
        assertEquals(server.base(), preferences().getString("base", null));
        String stored = preferences().getString("token", "");
        assertFalse(stored.isEmpty());
        assertFalse(stored.contains(TOKEN));
        // Flag 2 is Base64.NO_WRAP. Decoding the stored value must not give back the token, so it
        // is not just Base64 of the plain text.
        assertNotEquals(TOKEN, new String(android.util.Base64.decode(stored, 2)));
        JobInfo job = scheduler().getPendingJob(22854);
        assertEquals(MessageSyncJob.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());
        // A 15-minute interval is 900000 ms.
        assertEquals(15 * 60 * 1000L, job.getIntervalMillis());
        assertTrue(job.isPersisted());
    }

    @Test
    public void configureRefusesMalformedAccountTokenOrBaseAndPlainHttp() throws InterruptedException {
        String base = server.base();
        // The first four break the account or token format. The next three give the base a path, a
        // query or a user part. The last is the valid base with plain http.
        List<Answer> answers = Arrays.asList(
                configure("012:345", base, TOKEN, null),
                configure("12", base, TOKEN, null),
                configure(ACCOUNT, base, TOKEN.toUpperCase(), null),
                configure(ACCOUNT, base, TOKEN.substring(1), null),
                configure(ACCOUNT, base + "/api", TOKEN, null),
                configure(ACCOUNT, base + "?a=1", TOKEN, null),
                configure(ACCOUNT, "https://user@127.0.0.1", TOKEN, null),
                configure(ACCOUNT, base.replace("https:", "http:"), TOKEN, null));
        for (Answer answer : answers) {
            assertEquals("NOTIFICATIONS", answer.code());
        }
        // None of the refused calls scheduled the job or stored enabled.
        assertNull(scheduler().getPendingJob(22854));
        assertFalse(preferences().getBoolean("enabled", false));
    }

    @Test
    public void theSyncJobPostsTheServersItemsHiddenAndAdvancesTheCursor() throws Exception {
        JSONObject[] items = new JSONObject[12];
        for (int i = 0; i < items.length; i++) {
            // i % 3 cycles business, organization, platform, so ids 1, 4, 7 and 10 are business,
            // and so on.
            items[i] = item(i + 1, i + 1, i % 3 == 0 ? "business" : i % 3 == 1 ? "organization" : "platform");
        }
        server.serve(data(ACCOUNT, 30, items));
        configure(ACCOUNT, server.base(), TOKEN, null);
        // Pausing puts the app in the background. The last test shows that nothing is posted while
        // it is in the foreground.
        controller.pause();

        assertFalse(runJob());

        List<Notification> posted = posted();
        // The server returned 12 items, but only 10 are posted, with ids 1 to 10. Each uses the
        // tag "account:id" and notification id 0.
        assertEquals(10, posted.size());
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        for (int i = 0; i < 10; i++) {
            Notification notification = shadowOf(manager).getNotification(ACCOUNT + ":" + (i + 1), 0);
            assertNotNull(notification);
            assertEquals("ydy_" + items[i].getString("category"), notification.getChannelId());
            String title = String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
            String text = String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            // Privacy is on by default, so neither the server's title nor its body appears in the
            // notification.
            assertFalse(title.contains("Title"));
            assertFalse(text.contains("Body"));
        }
        // The stored cursor is taken from the response (30), and the server saw a single request
        // with after=0.
        assertEquals(30L, preferences().getLong("cursor", 0));
        assertEquals(Collections.singletonList("0"), server.afters());
    }

    @Test
    public void privacyOffShowsTitleAndBodyAndCancelsWhatWasShown() throws Exception {
        server.serve(data(ACCOUNT, 1, item(7, 1, "business")));
        configure(ACCOUNT, server.base(), TOKEN, null);
        controller.pause();
        runJob();
        assertEquals(1, posted().size());

        Answer answer = call("privacy", args("private", false));
        assertEquals(Boolean.FALSE, ((Map<?, ?>) answer.value()).get("private"));
        // Turning privacy off cancels the notifications that were shown with hidden text.
        assertTrue(posted().isEmpty());
        server.serve(data(ACCOUNT, 2, item(8, 2, "platform")));
        runJob();

        Notification notification = posted().get(0);
        assertEquals("Title 8", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Body 8", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // A privacy call with no "private" argument answers private as true.
        assertEquals(Boolean.TRUE, ((Map<?, ?>) call("privacy", Collections.emptyMap()).value()).get("private"));
    }

    @Test
    public void aRejectedTokenClearsTheCredentials() throws Exception {
        server.close();
        // The new server expects a different token (every '0' replaced by 'f'), so the token the
        // app sends is rejected.
        server = new MessageServer(TOKEN.replace('0', 'f'));
        configure(ACCOUNT, server.base(), TOKEN, 3);

        // A rejected token ends the job without asking for a reschedule.
        assertFalse(runJob());

        assertFalse(preferences().getBoolean("enabled", true));
        assertNull(preferences().getString("token", null));
        assertNull(scheduler().getPendingJob(22854));
        Map<?, ?> status = (Map<?, ?>) call("status", null).value();
        // After the credentials are cleared, status reports an empty account and cursor 0.
        assertEquals("", status.get("account"));
        assertEquals(0L, status.get("cursor"));
    }

    @Test
    public void clearCancelsTheJobNotificationsAndCredentials() throws Exception {
        server.serve(data(ACCOUNT, 1, item(1, 1, "business")));
        configure(ACCOUNT, server.base(), TOKEN, null);
        controller.pause();
        runJob();
        assertEquals(1, posted().size());

        Answer answer = call("clear", null);

        assertTrue(answer.isSuccess());
        // clear answers success with a null value.
        assertNull(answer.value());
        assertTrue(posted().isEmpty());
        assertNull(scheduler().getPendingJob(22854));
        assertFalse(preferences().getBoolean("enabled", true));
        assertNull(preferences().getString("account", null));
    }

    @Test
    public void statusKeepsTheInstallationIdAndReportsTheSettings() throws InterruptedException {
        Map<?, ?> before = (Map<?, ?>) call("status", null).value();
        configure(ACCOUNT, server.base(), TOKEN, 9);
        Map<?, ?> after = (Map<?, ?>) call("status", null).value();
        // The installation id is created before any configure and stays the same across it.
        assertEquals(before.get("installation_id"), after.get("installation_id"));
        assertEquals(Boolean.TRUE, after.get("permission"));
        assertEquals(Boolean.TRUE, after.get("enabled"));
        assertEquals(ACCOUNT, after.get("account"));
        assertEquals(Boolean.TRUE, after.get("private"));
        assertEquals(9L, after.get("cursor"));
    }

    @Test
    public void syncCancelsInactiveMessagesWithoutPostingAndAdvancesTheCursor() throws Exception {
        server.serve(data(ACCOUNT, 2, item(1, 1, "business"), item(2, 2, "business")));
        configure(ACCOUNT, server.base(), TOKEN, null);
        controller.pause();
        runJob();
        assertEquals(2, posted().size());

        // Item 2 is missing from active_ids, so its notification is cancelled. Item 3 is new, but
        // sync from Dart does not post it, which leaves only item 1 shown.
        JSONObject data = data(ACCOUNT, 5, item(1, 1, "business"), item(3, 3, "business"));
        Answer answer = call("sync", args("data", data.toString()));

        assertTrue(answer.isSuccess());
        assertEquals(1, posted().size());
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(manager).getNotification(ACCOUNT + ":1", 0));
        assertEquals(5L, preferences().getLong("cursor", 0));
        // sync without a "data" argument fails with NOTIFICATIONS.
        assertEquals("NOTIFICATIONS", call("sync", Collections.emptyMap()).code());
    }

    @Test
    public void aTapSendsNotificationTapAndPendingTapReportsItOnce() throws Exception {
        server.serve(data(ACCOUNT, 1, item(42, 1, "organization")));
        configure(ACCOUNT, server.base(), TOKEN, null);
        controller.pause();
        runJob();
        // The tap intent is the one the notification's PendingIntent wraps, as the system would
        // deliver it.
        Intent tap = shadowOf(posted().get(0).contentIntent).getSavedIntent();

        // Delivering the intent and resuming the activity makes the host send notificationTap to
        // Dart.
        controller.newIntent(tap);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(toDart.contains(CHANNEL + " notificationTap"));
        // pendingTap returns the tapped account and id once. The second call succeeds with null.
        Map<?, ?> pending = (Map<?, ?>) call("pendingTap", null).value();
        assertEquals(ACCOUNT, pending.get("account"));
        assertEquals(42L, pending.get("id"));
        Answer again = call("pendingTap", null);
        assertTrue(again.isSuccess());
        assertNull(again.value());
    }

    @Test
    public void requestPermissionWaitsForTheResultAtApi33AndASecondCallIsBusy() throws InterruptedException {
        // Called directly, not through call(), because the answer stays open until the permission
        // result below.
        Answer first = engine.callMethod(CHANNEL, "requestPermission", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isDone());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A second request while the first waits is refused at once with BUSY.
        assertEquals("BUSY", call("requestPermission", null).code());

        // The grant is recorded in the shadow before the result callback, so any permission check
        // made after the result sees it granted. 22853 is the request code for this permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(22853, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(first.isDone());
        assertEquals(Boolean.TRUE, first.value());
    }

    @Test
    public void requestPermissionAnswersAtOnceBelowApi33() throws InterruptedException {
        // The previous SDK_INT is saved, so the finally block restores exactly that value.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            Answer answer = call("requestPermission", null);
            assertTrue(answer.isDone());
            assertEquals(Boolean.TRUE, answer.value());
            // Below API 33, no permission request is made and the answer is true at once.
            assertNull(shadowOf(activity).getLastRequestedPermission());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void settingsOpensTheAppNotificationSettingsAndOtherMethodsAreNotImplemented() throws InterruptedException {
        assertTrue(call("settings", null).isSuccess());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started.getAction());
        // The settings intent names this app through the APP_PACKAGE extra.
        assertEquals(activity.getPackageName(), started.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertTrue(call("unknown", null).isNotImplemented());
    }

    @Test
    public void theCursorNeverMovesBack() throws Exception {
        configure(ACCOUNT, server.base(), TOKEN, 40);
        // The second configure asks for cursor 25, but the stored 40 is kept.
        Map<?, ?> info = (Map<?, ?>) configure(ACCOUNT, server.base(), TOKEN, 25).value();
        assertEquals(40L, info.get("cursor"));
        // The server answers cursor 10 with items at sequences 12 and 41. Only item 2 is posted,
        // since 41 is past 40 and 12 is not. The stored cursor stays 40 instead of dropping to 10.
        server.serve(data(ACCOUNT, 10, item(1, 12, "business"), item(2, 41, "business")));
        controller.pause();

        runJob();

        // The job asked the server for items after 40, the kept cursor.
        assertEquals(Collections.singletonList("40"), server.afters());
        assertEquals(40L, preferences().getLong("cursor", 0));
        assertEquals(1, posted().size());
        assertNotNull(shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(ACCOUNT + ":2", 0));
    }

    @Test
    public void switchingAccountsClearsTheFormerAccount() throws Exception {
        server.serve(data(ACCOUNT, 8, item(1, 1, "business")));
        configure(ACCOUNT, server.base(), TOKEN, null);
        controller.pause();
        runJob();
        assertEquals(1, posted().size());

        // Switching to another account cancels the former account's notifications and resets the
        // cursor to 0.
        Map<?, ?> info = (Map<?, ?>) configure("12:346", server.base(), TOKEN, null).value();

        assertTrue(posted().isEmpty());
        assertEquals("12:346", info.get("account"));
        assertEquals(0L, info.get("cursor"));
        // The server still serves data for the former account, so the job posts nothing for the
        // new one.
        runJob();
        assertTrue(posted().isEmpty());
    }

    @Test
    public void itemsArePostedOnlyWhileTheAppIsInTheBackground() throws Exception {
        server.serve(data(ACCOUNT, 4, item(1, 1, "business")));
        configure(ACCOUNT, server.base(), TOKEN, null);

        // The activity is still resumed, so the job posts nothing.
        runJob();

        assertTrue(posted().isEmpty());
        // The cursor still advances to the response's 4, so those items are not posted later when
        // the app goes to the background.
        assertEquals(4L, preferences().getLong("cursor", 0));
    }
}
