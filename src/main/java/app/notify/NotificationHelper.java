/*
 * Turns a server message payload into Android notifications for the single account stored in the
 * "message_notifications" preferences, and manages the state behind it. postMessageNotifications
 * does three things in order: it cancels that account's notifications whose ids have left the
 * payload's active list, posts new unresolved items on per-category channels set up by
 * createChannels, and advances the stored cursor. readCredentials decrypts the stored token with
 * an AES-GCM key kept in the Android keystore under "ydy_notification_reader", the same alias and
 * parameters getOrCreateKey uses. On any exception it falls back to clearAll. readCredentials and
 * collectInstallationInfo both run under NotificationBridge.LOCK; collectInstallationInfo holds it
 * while reading or creating a persistent installation id file.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.service.notification.StatusBarNotification;
import android.util.Base64;

import com.normefen.normefen_app.MainActivity;
import com.normefen.normefen_app.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.collections.MapBuilder;
import app.compat.ChannelCompat;
import app.encoding.Closeables;
import app.encoding.RangeMath;
import app.printer2.NotificationBridge;
import app.ranges.IndexIterator;
import app.ranges.IndexRange;
import app.tuples.Pair;
import app.tuples.SyncRequest;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Declared abstract with only static members, so it works as a set of helpers rather than a type
 * to create.
 */
public abstract class NotificationHelper {
    /**
     * showNew false still runs the cancel pass and the cursor update but posts nothing. A
     * JSONException escapes when an active id, an item, or an item's "id" cannot be read as the
     * getLong/getJSONObject calls require.
     */
    public static void postMessageNotifications(Context context, JSONObject data, boolean showNew) throws JSONException {
        SharedPreferences sp = context.getSharedPreferences("message_notifications", Context.MODE_PRIVATE);
        String storedAccount = sp.getString("account", "");
        if (storedAccount == null) {
            storedAccount = "";
        }
        // Returns before touching notifications or the cursor when no account is stored, when the
        // payload names a different account, or when the feature is disabled, so one account's
        // payload never changes another account's state.
        if ((storedAccount.length() == 0) || !Intrinsics.areEqual(data.optString("account"), storedAccount) || !sp.getBoolean("enabled", false)) return;
        JSONArray activeIdArray = data.optJSONArray("active_ids");
        // A missing active_ids array yields an empty range, so the id set is empty and the loop
        // below cancels every notification of this account.
        IndexRange indexRange = RangeMath.of(0, activeIdArray != null ? activeIdArray.length() : 0);
        Collection ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(indexRange, 10));
        Iterator iterator = indexRange.iterator();
        while (true) {
            IndexIterator indexIterator = (IndexIterator) iterator;
            if (!indexIterator.hasNext) {
                break;
            }
            int index = indexIterator.nextInt();
            // Ids go through getLong and String.valueOf so they compare with the tag suffixes
            // posted below; for account "a1", active id 7 becomes "7" and keeps tag "a1:7" alive.
            ids.add(String.valueOf(activeIdArray.getLong(index)));
        }
        Set activeIds = CollectionsKt.toSet(ids);
        // cancel this account's notifications whose ids are no longer active
        StatusBarNotification[] notifications = getNotificationManager(context).getActiveNotifications();
        for (StatusBarNotification statusBarNotification : notifications) {
            String tag = statusBarNotification.getTag();
            // Only tags starting with the account plus a colon are considered, so untagged
            // notifications and other accounts' notifications stay; the colon also keeps account
            // "a" from matching tags of account "ab".
            if (tag != null && StringsKt.startsWith(tag, storedAccount.concat(":"), false)) {
                String activeTag = statusBarNotification.getTag();
                if (!CollectionsKt.contains(activeIds, activeTag != null ? StringsKt.removePrefix(activeTag, storedAccount.concat(":")) : null)) {
                    context.getSystemService(NotificationManager.class).cancel(statusBarNotification.getTag(), statusBarNotification.getId());
                }
            }
        }
        // The cursor is the highest delivery_sequence already handled; items at or below it are
        // skipped, so a repeated payload does not post them again.
        long cursor = sp.getLong("cursor", 0L);
        JSONArray items = data.optJSONArray("items");
        // Posting happens only when showNew is set, NotificationBridge.active is false and the
        // user allows notifications. The channels are created first so that the "ydy_" channel ids
        // the builders use exist.
        if (showNew && !NotificationBridge.active && getNotificationManager(context).areNotificationsEnabled()) {
            createChannels(context);
            // Only the first 10 items are examined: 25 items give maxLength 10. When items is
            // null, maxLength is 0, so items.getJSONObject is never reached.
            int maxLength = Math.min((items != null ? items.length() : 0), 10);
            int i = 0;
            while (i < maxLength) {
                JSONObject item = items.getJSONObject(i);
                long id = item.getLong("id");
                // optLong returns 0 for a missing delivery_sequence, so with the cursor at its
                // default of 0 such an item is skipped.
                if (!(item.optLong("delivery_sequence") <= cursor)) {
                    if (!(item.optBoolean("resolved"))) {
                        String channelId = item.optString("category");
                        String[] categoryArray = new String[]{"business", "organization", "platform"};
                        List categories = ArraysKt.asList(categoryArray);
                        // Items whose category is not one of the three channel names are skipped,
                        // because no channel is created for them.
                        if (categories.contains(channelId)) {
                            Notification.Builder builder;
                            Intent intent = new Intent(context, MainActivity.class);
                            // The action is unique per account and message. PendingIntents are
                            // matched on the intent's action, not its extras, so with request code
                            // 0 and FLAG_UPDATE_CURRENT a shared action would let the newest
                            // message overwrite the extras of earlier ones.
                            intent.setAction(context.getPackageName() + ".MESSAGE." + storedAccount + "." + id);
                            // Reuses a MainActivity already at the top of the task instead of
                            // stacking a new instance.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("messageAccount", storedAccount);
                            intent.putExtra("messageId", id);
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            // Before API 26 channels do not exist, so a plain builder is used;
                            // from 26 on, the builder is tied to channel "ydy_" plus the category.
                            if (Build.VERSION.SDK_INT >= 26) {
                                builder = ChannelCompat.createBuilder(context, "ydy_" + channelId);
                            } else {
                                builder = new Notification.Builder(context);
                            }
                            // private mode hides the message title and body
                            boolean privateMode = sp.getBoolean("private", true);
                            // "private" defaults to true, so content stays hidden until the
                            // preference is set to false; when shown, the body is cut to its first
                            // 240 characters.
                            String title = privateMode ? "\u6837\u4f8b\u5e94\u7528 \u00b7 \u65b0\u6d88\u606f" : item.optString("title");
                            String text = privateMode ? "\u70b9\u51fb\u67e5\u770b\u6d88\u606f\u8be6\u60c5" : StringsKt.take(item.optString("body"), 240);
                            // Uses the same API-level builder choice as above but carries only a
                            // fixed title and text, never the item's title or body.
                            Notification.Builder publicBuilder = Build.VERSION.SDK_INT >= 26 ? ChannelCompat.createBuilder(context, "ydy_" + channelId) : new Notification.Builder(context);
                            publicBuilder.setSmallIcon(R.drawable.ic_notification);
                            publicBuilder.setContentTitle("\u6837\u4f8b\u5e94\u7528");
                            publicBuilder.setContentText("\u4f60\u6709\u65b0\u6d88\u606f");
                            Notification publicVersion = publicBuilder.build();
                            // VISIBILITY_PRIVATE, so the lock screen shows
                            // publicVersion; grouping per account keeps accounts apart.
                            Notification notification = builder.setSmallIcon(R.drawable.ic_notification).setContentTitle(title).setContentText(text).setStyle(new Notification.BigTextStyle().bigText(text)).setContentIntent(pendingIntent).setAutoCancel(true).setOnlyAlertOnce(true).setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(publicVersion).setCategory("event").setGroup("ydy_".concat(storedAccount)).build();
                            // The tag "account:id" with notification id 0 makes each message its
                            // own notification, and these tags are what the cancel pass matches.
                            // Posting the same message again replaces it, and setOnlyAlertOnce
                            // keeps that repost silent.
                            getNotificationManager(context).notify(storedAccount + ":" + id, 0, notification);
                        }
                    }
                }
                i++;
            }
        }
        // The stored cursor never moves backwards. Stored 50 with payload cursor 40 keeps 50,
        // payload 60 stores 60, and a missing payload cursor falls back to the stored value.
        sp.edit().putLong("cursor", Math.max(cursor, data.optLong("cursor", cursor))).apply();
    }

    /**
     * Cancels the scheduled job with this id and removes all of the app's notifications, whatever
     * their account. It also wipes the account, credentials and cursor but leaves the "private"
     * preference untouched.
     */
    public static void clearAll(Context context) {
        context.getSystemService(JobScheduler.class).cancel(22854);
        getNotificationManager(context).cancelAll();
        // commit writes synchronously, so once this returns enabled is false and
        // postMessageNotifications and readCredentials both return early.
        context.getSharedPreferences("message_notifications", Context.MODE_PRIVATE).edit().remove("account").remove("token").remove("iv").remove("base").remove("cursor").putBoolean("enabled", false).commit();
    }

    /**
     * Returns the stored account, base and decrypted token, or null when the feature is disabled
     * or any step fails. It runs under NotificationBridge.LOCK, so it never interleaves with other
     * code holding that lock, such as collectInstallationInfo.
     */
    public static SyncRequest readCredentials(Context context) {
        synchronized (NotificationBridge.LOCK) {
            SyncRequest syncRequest;
            SharedPreferences prefs = context.getSharedPreferences("message_notifications", Context.MODE_PRIVATE);
            if (!(prefs.getBoolean("enabled", false))) {
                return null;
            }
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // The AndroidKeyStore must be loaded before getKey can be called on it.
                keyStore.load(null);
                Key key = keyStore.getKey("ydy_notification_reader", null);
                SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;
                // A newly generated key cannot decrypt a token encrypted under an earlier key, so
                // doFinal then throws and the catch clears the stored state.
                if (secretKey == null) {
                    KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    generator.init(new KeyGenParameterSpec.Builder("ydy_notification_reader", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build());
                    secretKey = generator.generateKey();
                }
                // IV and token must be stored in Base64.NO_WRAP form.
                byte[] ivBytes = Base64.decode(prefs.getString("iv", ""), Base64.NO_WRAP);
                // GCM with a 128-bit tag authenticates the token, so a wrong IV, a wrong key or
                // altered ciphertext makes doFinal throw instead of returning wrong bytes.
                GCMParameterSpec gCMParameterSpec = new GCMParameterSpec(128, ivBytes);
                cipher.init(Cipher.DECRYPT_MODE, secretKey, gCMParameterSpec);

                String account = prefs.getString("account", "");
                String storedAccount = account == null ? "" : account;
                String storedBase = prefs.getString("base", "");
                String base = storedBase == null ? "" : storedBase;
                byte[] token = cipher.doFinal(Base64.decode(prefs.getString("token", ""), Base64.NO_WRAP));
                Charset charSet = Charsets.UTF_8;
                String tokenText = new String(token, charSet);

                // Account and base fall back to empty strings when absent; only the token is
                // encrypted.
                syncRequest = new SyncRequest(storedAccount, base, tokenText);
            }
            catch (Exception e) {
                // Any exception, from keystore access through Base64 decoding to GCM
                // authentication, wipes the state via clearAll, so later calls return null until
                // new credentials are stored and enabled is set again.
                clearAll(context);
                syncRequest = null;
            }
            return syncRequest;
        }
    }

    /**
     * Does nothing below API 26. Otherwise it creates the three channels whose ids match the
     * "ydy_" plus category used when posting.
     */
    public static void createChannels(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            Iterator iterator = ArraysKt.asList(new Pair[]{new Pair("business", "\u5ba1\u6279\u4e0e\u4e1a\u52a1"), new Pair("organization", "\u5e97\u5185\u4e0e\u7ec4\u7ec7\u901a\u77e5"), new Pair("platform", "\u5e73\u53f0\u901a\u77e5")}).iterator();
            while (iterator.hasNext()) {
                Pair pair = (Pair)iterator.next();
                String channel = (String)pair.first;
                String name = (String)pair.second;
                NotificationManager nm = context.getSystemService(NotificationManager.class);
                ChannelCompat.requireChannels();
                String channelId = "ydy_" + channel;
                // The platform channel is quieter, at IMPORTANCE_LOW; business and organization
                // use IMPORTANCE_DEFAULT.
                int importance = Intrinsics.areEqual(channel, "platform") ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = ChannelCompat.createChannel(importance, channelId, name);
                String description = "\u6837\u4f8b\u5e94\u7528" + name + "\uff0c\u53ef\u5355\u72ec\u8c03\u6574\u58f0\u97f3\u53ca\u9501\u5c4f\u663e\u793a";
                notificationChannel.setDescription(description);
                ChannelCompat.applyDefaults(notificationChannel);
                ChannelCompat.applyVisibility(notificationChannel);
                // Creating an existing channel id again updates its name and description but keeps
                // settings the user changed, so this can run before every batch.
                nm.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Returns the AES key under alias "ydy_notification_reader", generating it for GCM without
     * padding when it is missing. Because readCredentials uses the same alias and spec, a token
     * encrypted with this key decrypts there. Keystore errors propagate to the caller.
     */
    public static SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Key storedKey = keyStore.getKey("ydy_notification_reader", null);
        SecretKey key = storedKey instanceof SecretKey ? (SecretKey) storedKey : null;
        if (key != null) {
            return key;
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder("ydy_notification_reader", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build());
        return generator.generateKey();
    }

    public static NotificationManager getNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    /**
     * Builds a status map holding a persistent installation id, whether notifications are
     * permitted, and the enabled, account, private and cursor preferences, using the same defaults
     * as the rest of this class.
     */
    public static Map collectInstallationInfo(Context context) throws IOException {
        SharedPreferences sp = context.getSharedPreferences("message_notifications", Context.MODE_PRIVATE);
        // The no-backup directory keeps the file out of backups, so a restored install does not
        // inherit another install's id.
        File installationFile = new File(context.getNoBackupFilesDir(), "notification-installation");
        Object lock = NotificationBridge.LOCK;
        String identifier;
        // The check and the create happen together under the lock, so concurrent callers in this
        // process cannot each write a different id.
        synchronized (lock) {
            if (installationFile.exists()) {
                FileInputStream stream = new FileInputStream(installationFile);
                Charset charset = Charsets.UTF_8;
                InputStreamReader reader = new InputStreamReader(stream, charset);
                try {
                    identifier = TextStreamsKt.readText(reader);
                }
                catch (Throwable e) {
                    // On a read failure the reader is closed through Closeables.closeSuppressed
                    // and the original throwable is rethrown; after a successful read, the reader
                    // is closed below.
                    try {
                        throw e;
                    }
                    finally {
                        Closeables.closeSuppressed(reader, e);
                    }
                }
                reader.close();
            } else {
                // The first call writes a random UUID as UTF-8 text; later calls read that same
                // text back.
                identifier = UUID.randomUUID().toString();
                FilesKt.writeText(installationFile, identifier, Charsets.UTF_8);
            }
        }
        String account = sp.getString("account", "");
        // Account falls back to an empty string, private to true and cursor to 0, matching
        // postMessageNotifications.
        Map installationMap = MapBuilder.fromPairs(new Pair[]{new Pair("installation_id", identifier), new Pair("permission", getNotificationManager(context).areNotificationsEnabled()), new Pair("enabled", sp.getBoolean("enabled", false)), new Pair("account", account != null ? account : ""), new Pair("private", sp.getBoolean("private", true)), new Pair("cursor", sp.getLong("cursor", 0L))});
        return installationMap;
    }
}
