/*
 * Keeps a file-based spool for automatic printing: intent records in intent-<id>.json, per-job
 * directories holding job.json plus numbered .bin page files, and config-<hash>.json settings, all
 * under one no-backup directory. JSON records are written whole through AtomicFile, and the
 * instance methods that take a scope are synchronized on the store so their read-check-write steps
 * do not interleave. A job moves through prepareJob (state preparing), repeated appendPageData
 * calls that stream each page, and queueJob, which checks and hashes the pages and marks the job
 * queued; setJobState, cancelJob and acknowledge then record progress and its end. Intents are
 * tied to jobs by id: finishing needs the job past preparing, discarding cancels an existing job,
 * and supplying a member is refused once job.json exists. On construction, jobs left in flight are
 * settled and old page data is pruned.
 */
package app.printer2;

import android.content.Context;
import android.util.AtomicFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import q9.n_2;

import app.encoding.Closeables;
import app.logging.Logger;
import app.notify.DigestUtil;
import app.notify.JobStateChecker;

/**
 * Job states are plain strings stored in job.json; TERMINAL_STATES decides which of them end a
 * job, and that check gates acknowledge, cancelJob, the receipt and capacity checks in prepareJob,
 * and pruning at startup.
 */
public final class PrintJobStore {
    /** Job states after which nothing more is sent. */
    public static final List<String> TERMINAL_STATES = CollectionsKt.listOf("success", "failed", "cancelled", "unknown");
    /**
     * Created with mkdirs in the constructor; every intent, config and job path is built beneath
     * it, and appendPageData sums every file under it to enforce the spool size cap.
     */
    public final File spoolDir;
    /**
     * Each id is passed to its a method before it is joined into a path; a false result makes the
     * intent methods throw, jobDir return null and loadJobs skip the directory.
     */
    public final n_2 idValidator;

    /**
     * Stores an intent once per id. If a file for the id already exists (base or backup), the
     * stored copy is kept and only its scope is compared, so repeating the call with the same
     * scope does nothing even when the new content differs, while a different scope throws. A new
     * intent is written with scope and done=false added to the caller's object, which is changed
     * in place.
     */
    public synchronized void saveIntent(String scope, JSONObject intent) throws IOException, JSONException {
        String id = intent.getString("id");
        if (!this.idValidator.a(id)) {
            throw new IllegalArgumentException("自动打印标识无效");
        }
        AtomicFile atomicFile = new AtomicFile(new File(this.spoolDir, "intent-" + id + ".json"));
        if (hasStoredFile(atomicFile)) {
            FileInputStream openRead = atomicFile.openRead();
            openRead.getClass();
            BufferedReader reader = new BufferedReader(new InputStreamReader(openRead, Charsets.UTF_8), 8192);
            String text;
            try {
                text = TextStreamsKt.readText(reader);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    Closeables.closeFinally(reader, error);
                }
            }
            reader.close();
            JSONObject stored = new JSONObject(text);
            if (!Intrinsics.areEqual(stored.getString("scope"), scope)) {
                throw new IllegalArgumentException("自动打印任务归属不一致");
            }
            return;
        }
        intent.put("scope", scope).put("done", false);
        // startWrite writes to a fresh file and finishWrite swaps it in; on failure failWrite
        // drops the partial file, the previous content stays in place, and the exception still
        // propagates.
        FileOutputStream startWrite = atomicFile.startWrite();
        try {
            String json = intent.toString();
            json.getClass();
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            bytes.getClass();
            startWrite.write(bytes);
            atomicFile.finishWrite(startWrite);
        } catch (Exception e) {
            atomicFile.failWrite(startWrite);
            throw e;
        }
    }

    /**
     * Returns the intents of this scope whose done flag is absent or false, in listFiles order,
     * which is unspecified. A missing or unlistable spool directory yields an empty list, while
     * one unparsable intent file makes the whole call throw.
     */
    public synchronized ArrayList<JSONObject> listPendingIntents(String scope) throws IOException, JSONException {
        File[] files = this.spoolDir.listFiles();
        if (files == null) {
            files = new File[0];
        }
        ArrayList<File> intentFiles = new ArrayList<>();
        for (File file : files) {
            String name = file.getName();
            name.getClass();
            if (StringsKt.startsWith(name, "intent-", false)) {
                String name2 = file.getName();
                name2.getClass();
                if (name2.endsWith(".json")) {
                    intentFiles.add(file);
                } else {
                    String name3 = file.getName();
                    name3.getClass();
                    if (name3.endsWith(".json.bak")) {
                        intentFiles.add(file);
                    }
                }
            }
        }
        // Backup files stand for their base file.
        ArrayList<File> baseFiles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(intentFiles, 10));
        // Example: intent-x.json.bak becomes intent-x.json, so a base file and its backup collapse
        // to one entry in the next step.
        for (File file : intentFiles) {
            String name = file.getName();
            name.getClass();
            if (name.endsWith(".bak")) {
                File dir = this.spoolDir;
                String name2 = file.getName();
                name2.getClass();
                file = new File(dir, StringsKt.removeSuffix(name2, ".bak"));
            }
            baseFiles.add(file);
        }
        // Dedup by path keeps the first occurrence; a lone backup still yields its base path,
        // which AtomicFile.openRead restores from the backup before reading.
        HashSet<String> seenPaths = new HashSet<>();
        ArrayList<File> uniqueFiles = new ArrayList<>();
        for (File file : baseFiles) {
            if (seenPaths.add(file.getPath())) {
                uniqueFiles.add(file);
            }
        }
        ArrayList<JSONObject> intents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uniqueFiles, 10));
        for (File file : uniqueFiles) {
            FileInputStream openRead = new AtomicFile(file).openRead();
            openRead.getClass();
            BufferedReader reader = new BufferedReader(new InputStreamReader(openRead, Charsets.UTF_8), 8192);
            String text;
            try {
                text = TextStreamsKt.readText(reader);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    Closeables.closeFinally(reader, error);
                }
            }
            reader.close();
            intents.add(new JSONObject(text));
        }
        ArrayList<JSONObject> pending = new ArrayList<>();
        for (JSONObject intent : intents) {
            // optString gives an empty string for a missing scope, so such intents match only an
            // empty scope argument; optBoolean treats a missing done as false.
            if (Intrinsics.areEqual(intent.optString("scope"), scope) && !intent.optBoolean("done")) {
                pending.add(intent);
            }
        }
        return pending;
    }

    /**
     * Marks an intent done by replacing its file with a minimal record of id, scope and done=true,
     * dropping all other stored fields such as the record. Checks run as id, scope, discarded
     * flag, then the linked job must exist in this scope and have left preparing; a missing
     * job.json makes loadJobForScope throw, so an intent cannot be finished before prepareJob has
     * saved its job. Calling it again on a finished intent rewrites the same record.
     */
    public synchronized void finishIntent(String scope, String id) throws IOException, JSONException {
        if (!this.idValidator.a(id)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        AtomicFile atomicFile = new AtomicFile(new File(this.spoolDir, "intent-" + id + ".json"));
        FileInputStream openRead = atomicFile.openRead();
        openRead.getClass();
        BufferedReader reader = new BufferedReader(new InputStreamReader(openRead, Charsets.UTF_8), 8192);
        String text;
        try {
            text = TextStreamsKt.readText(reader);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                Closeables.closeFinally(reader, error);
            }
        }
        reader.close();
        JSONObject intent = new JSONObject(text);
        if (!Intrinsics.areEqual(intent.getString("scope"), scope)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (intent.optBoolean("discarded")) {
            throw new IllegalArgumentException("自动打印已停止");
        }
        if (Intrinsics.areEqual(loadJobForScope(scope, id).getString("state"), "preparing")) {
            throw new IllegalArgumentException("打印资源尚未就绪");
        }
        FileOutputStream startWrite = atomicFile.startWrite();
        JSONObject finished = new JSONObject().put("id", id).put("scope", scope).put("done", true);
        try {
            String json = finished.toString();
            json.getClass();
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            bytes.getClass();
            startWrite.write(bytes);
            atomicFile.finishWrite(startWrite);
        } catch (Exception e) {
            atomicFile.failWrite(startWrite);
            throw e;
        }
    }

    /**
     * After the id and scope checks, a job that already has job.json or its backup is cancelled
     * through cancelJob, which leaves terminal jobs as they are, and only then is the intent
     * replaced by a record with done and discarded set. If cancelJob throws, the intent keeps its
     * previous content; finishIntent later refuses the discarded flag.
     */
    public synchronized void discardIntent(String scope, String id) throws IOException, JSONException {
        if (!this.idValidator.a(id)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        AtomicFile atomicFile = new AtomicFile(new File(this.spoolDir, "intent-" + id + ".json"));
        FileInputStream openRead = atomicFile.openRead();
        openRead.getClass();
        BufferedReader reader = new BufferedReader(new InputStreamReader(openRead, Charsets.UTF_8), 8192);
        String text;
        try {
            text = TextStreamsKt.readText(reader);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                Closeables.closeFinally(reader, error);
            }
        }
        reader.close();
        if (!Intrinsics.areEqual(new JSONObject(text).getString("scope"), scope)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (hasStoredFile(new AtomicFile(new File(jobDir(id), "job.json")))) {
            cancelJob(scope, id);
        }
        JSONObject discarded = new JSONObject().put("scope", scope).put("id", id).put("done", true).put("discarded", true);
        FileOutputStream startWrite = atomicFile.startWrite();
        try {
            String json = discarded.toString();
            json.getClass();
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            bytes.getClass();
            startWrite.write(bytes);
            atomicFile.finishWrite(startWrite);
        } catch (Exception e) {
            atomicFile.failWrite(startWrite);
            throw e;
        }
    }

    /**
     * Fills in order.member on an intent that asks for it. A foreign scope or a done intent
     * throws; an intent without needs_member is returned as stored, so a repeated call after
     * success ignores the new member. Once the job for the id has job.json the content is frozen
     * and the call throws. Otherwise the member is stored, needs_member is cleared and the
     * rewritten intent is returned.
     */
    public synchronized JSONObject supplyMember(String scope, String id, String member) throws IOException, JSONException {
        if (!this.idValidator.a(id)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        AtomicFile atomicFile = new AtomicFile(new File(this.spoolDir, "intent-" + id + ".json"));
        FileInputStream openRead = atomicFile.openRead();
        openRead.getClass();
        BufferedReader reader = new BufferedReader(new InputStreamReader(openRead, Charsets.UTF_8), 8192);
        String text;
        try {
            text = TextStreamsKt.readText(reader);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                Closeables.closeFinally(reader, error);
            }
        }
        reader.close();
        JSONObject intent = new JSONObject(text);
        if (!Intrinsics.areEqual(intent.getString("scope"), scope) || intent.optBoolean("done")) {
            throw new IllegalArgumentException("自动打印已结束");
        }
        if (!intent.optBoolean("needs_member")) {
            return intent;
        }
        if (hasStoredFile(new AtomicFile(new File(jobDir(id), "job.json")))) {
            throw new IllegalArgumentException("打印内容已冻结");
        }
        // getJSONObject throws JSONException when record or record.values is missing, before
        // anything is written.
        intent.getJSONObject("record").getJSONObject("values").put("order.member", member);
        intent.put("needs_member", false);
        FileOutputStream startWrite = atomicFile.startWrite();
        try {
            String json = intent.toString();
            json.getClass();
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            bytes.getClass();
            startWrite.write(bytes);
            atomicFile.finishWrite(startWrite);
            return intent;
        } catch (Exception e) {
            atomicFile.failWrite(startWrite);
            throw e;
        }
    }

    /**
     * Runs recovery before the store is used: every job found by loadJobs is settled and saved
     * again, and any failure leaves through sneakyThrow as the original exception, checked ones
     * included.
     */
    public PrintJobStore(Context context) {
        try {
            File dir = new File(context.getNoBackupFilesDir(), "printer-spool");
            dir.mkdirs();
            this.spoolDir = dir;
            this.idValidator = new n_2(1);
            // Jobs left running by a previous process are settled; nothing is resent automatically.
            for (JSONObject job : loadJobs()) {
                // A job without a pages array makes getJSONArray throw, which aborts construction.
                JSONArray pages = job.getJSONArray("pages");
                String jobState = job.optString("state");
                int pageCount = pages.length();
                boolean pageUnresolved = false;
                for (int i = 0; i < pageCount; i++) {
                    JSONObject page = pages.getJSONObject(i);
                    String pageState = page.optString("state");
                    String settledPageState;
                    if (pageState == null) {
                        settledPageState = pageState;
                    } else {
                        // Example: a page in confirmed becomes success, one in sending becomes
                        // unknown, and pending, success, failed and cancelled stay as they are.
                        switch (pageState) {
                            case "confirmed":
                                settledPageState = "success";
                                break;
                            case "uncertain":
                            case "printing":
                            case "attention":
                            case "discarded":
                            case "sent":
                            case "monitoring":
                            case "sending":
                                settledPageState = "unknown";
                                break;
                            default:
                                settledPageState = pageState;
                                break;
                        }
                    }
                    // previous_state is written only on pages whose state changed; unchanged pages
                    // are not annotated.
                    if (!Intrinsics.areEqual(settledPageState, pageState)) {
                        page.put("previous_state", pageState).put("state", settledPageState);
                    }
                    // A page that ends failed or unknown, including one that was already failed,
                    // forces the job to unknown in the next step.
                    if (CollectionsKt.listOf("failed", "unknown").contains(settledPageState)) {
                        pageUnresolved = true;
                    }
                }
                // Priority: an unresolved page or an in-flight job state gives unknown; a job that
                // never reached the device (preparing, connecting, queued, paused) gives failed;
                // confirmed gives success; anything else is kept. Example: a printing job with
                // pages confirmed and sending ends unknown; a queued job with only pending pages
                // ends failed. The page check comes first, so even a success or cancelled job
                // becomes unknown if one of its pages is failed.
                String settledState = (pageUnresolved || CollectionsKt.listOf("sending", "sent", "monitoring", "printing", "uncertain", "attention").contains(jobState)) ? "unknown" : CollectionsKt.listOf("preparing", "connecting", "queued", "paused").contains(jobState) ? "failed" : Intrinsics.areEqual(jobState, "confirmed") ? "success" : jobState;
                // reason and previous_state change only with the state, so a second start leaves
                // the first recovery's record in place.
                if (!Intrinsics.areEqual(settledState, jobState)) {
                    job.put("previous_state", jobState).put("state", settledState);
                    job.put("reason", settledState != null ? Intrinsics.areEqual(settledState, "success") ? "历史打印已完成" : Intrinsics.areEqual(settledState, "failed") ? "打印已中断，不会自动重发" : Intrinsics.areEqual(settledState, "unknown") ? "打印监控已中断，结果未确认；不会自动重发" : "打印已结束" : "打印已结束");
                }
                // Every job is rewritten here, changed or not; updated is not touched, so the age
                // check below still measures from the last real update.
                saveJob(job);
                // Page data of jobs finished more than a week ago is removed.
                if (TERMINAL_STATES.contains(settledState) && System.currentTimeMillis() - job.optLong("updated") > 604800000L) {
                    File[] files = jobDir(job.getString("id")).listFiles();
                    if (files == null) {
                        files = new File[0];
                    }
                    ArrayList<File> binFiles = new ArrayList<>();
                    for (File file : files) {
                        file.getClass();
                        if (FilesKt.getExtension(file).equals("bin")) {
                            binFiles.add(file);
                        }
                    }
                    Iterator<File> it = binFiles.iterator();
                    while (it.hasNext()) {
                        it.next().delete();
                    }
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * The key's UTF-8 bytes are hashed with DigestUtil.sha256Hex to form config-<hash>.json, so
     * only the hash result, not the key text, is used in the file name. A key with neither base
     * nor backup file yields a new empty object rather than an error.
     */
    public synchronized JSONObject readConfig(String key) throws IOException, NoSuchAlgorithmException, JSONException {
        byte[] keyBytes = key.getBytes(Charsets.UTF_8);
        File file = new File(this.spoolDir, "config-" + DigestUtil.sha256Hex(keyBytes) + ".json");
        AtomicFile atomicFile = new AtomicFile(file);
        JSONObject config;
        if (hasStoredFile(atomicFile)) {
            FileInputStream openRead = atomicFile.openRead();
            openRead.getClass();
            BufferedReader reader = new BufferedReader(new InputStreamReader(openRead, Charsets.UTF_8), 8192);
            String text;
            try {
                text = TextStreamsKt.readText(reader);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    Closeables.closeFinally(reader, error);
                }
            }
            reader.close();
            config = new JSONObject(text);
        } else {
            config = new JSONObject();
        }
        return config;
    }

    /**
     * Replaces the whole stored object for the key with no merge, so callers read with readConfig,
     * change the object and write it back. The file name must be derived exactly as in readConfig,
     * or stored settings would no longer be found.
     */
    public synchronized void writeConfig(String key, JSONObject config) throws IOException, NoSuchAlgorithmException {
        byte[] keyBytes = key.getBytes(Charsets.UTF_8);
        File file = new File(this.spoolDir, "config-" + DigestUtil.sha256Hex(keyBytes) + ".json");
        AtomicFile atomicFile = new AtomicFile(file);
        FileOutputStream startWrite = atomicFile.startWrite();
        try {
            String json = config.toString();
            json.getClass();
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            bytes.getClass();
            startWrite.write(bytes);
            atomicFile.finishWrite(startWrite);
        } catch (Exception e) {
            atomicFile.failWrite(startWrite);
            throw e;
        }
    }

    /**
     * Creates or resumes the job record and returns it in state preparing, or returns the stored
     * job untouched once it has moved past preparing. The same id is accepted again only with the
     * same scope and fingerprint, so a retried request is repeatable while a reused id with other
     * content throws. Checks run as: earlier jobs needing retry, fingerprint format, existing
     * record, receipt_key duplicates, active job count, page count; any failure throws before
     * saving. The caller's object is changed and saved as the job.
     */
    public synchronized JSONObject prepareJob(JSONObject job) throws JSONException {
        final String id = job.getString("id");
        String scope = job.getString("scope");
        // Any other unacknowledged job of this scope that JobStateChecker.needsRetry flags blocks
        // the new job; the entry with the same id is skipped so a retry is not blocked by itself.
        List<JSONObject> unacknowledged = listUnacknowledged(scope);
        if (!unacknowledged.isEmpty()) {
            for (JSONObject other : unacknowledged) {
                if (!Intrinsics.areEqual(other.getString("id"), id) && JobStateChecker.needsRetry((Map) TicketPrintFlow.toJavaValue(other))) {
                    throw new IllegalStateException("请先查看上一笔打印任务");
                }
            }
        }
        final File dir = jobDir(id);
        final String fingerprint = job.getString("fingerprint");
        fingerprint.getClass();
        // Exactly 64 lowercase hex characters are required; uppercase letters fail the match.
        if (!java.util.regex.Pattern.compile("[a-f0-9]{64}").matcher(fingerprint).matches()) {
            throw new IllegalArgumentException("任务摘要无效");
        }
        // Either job.json or its backup counts as existing, matching hasStoredFile and loadJobs.
        if (new File(dir, "job.json").exists() || new File(dir, "job.json.bak").exists()) {
            JSONObject existing = readJob(id);
            if (!Intrinsics.areEqual(existing.getString("scope"), job.getString("scope")) || !Intrinsics.areEqual(existing.getString("fingerprint"), fingerprint)) {
                throw new IllegalArgumentException("同一任务标识对应了不同内容");
            }
            // A job already queued or further on is returned as stored, so its pages, created time
            // and state are not reset by a repeated call.
            if (!Intrinsics.areEqual(existing.getString("state"), "preparing")) {
                return existing;
            }
            // Page data of an unfinished preparation is regenerated.
            File[] files = dir.listFiles();
            if (files == null) {
                files = new File[0];
            }
            ArrayList<File> binFiles = new ArrayList<>();
            for (File file : files) {
                file.getClass();
                if (FilesKt.getExtension(file).equals("bin")) {
                    binFiles.add(file);
                }
            }
            for (File file : binFiles) {
                file.delete();
            }
        }
        final String receiptKey = job.optString("receipt_key");
        receiptKey.getClass();
        // An empty receipt_key, the optString default, skips this check. Only non-terminal jobs in
        // the same scope with a different id conflict, so a receipt can be printed again once its
        // earlier job has ended.
        if (receiptKey.length() > 0) {
            for (JSONObject other : loadJobs()) {
                if (!Intrinsics.areEqual(other.optString("id"), id) && Intrinsics.areEqual(other.optString("scope"), job.getString("scope")) && Intrinsics.areEqual(other.optString("receipt_key"), receiptKey) && !TERMINAL_STATES.contains(other.optString("state"))) {
                    throw new IllegalArgumentException("此单据正在打印");
                }
            }
        }
        // The count covers every scope and includes a job with this id if it is still preparing,
        // so at 200 active jobs even a re-preparation is refused.
        List<JSONObject> jobs = loadJobs();
        int activeCount = 0;
        for (JSONObject other : jobs) {
            if (!TERMINAL_STATES.contains(other.optString("state")) && ++activeCount < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        if (!(activeCount < 200)) {
            throw new IllegalArgumentException("打印缓存忙，请稍后再试");
        }
        JSONArray pages = job.getJSONArray("pages");
        int pageCount = pages.length();
        // Example: 0 or 501 pages throw; 1 to 500 pass.
        if (!(1 <= pageCount && pageCount < 501)) {
            throw new IllegalArgumentException("页数需为 1～500");
        }
        int length = pages.length();
        for (int i = 0; i < length; i++) {
            // Page fields sent by the caller are overwritten, so a re-preparation starts every
            // page from pending with 0 bytes.
            pages.getJSONObject(i).put("state", "pending").put("bytes", 0);
        }
        // created is reset here even when re-preparing an existing id; listUnacknowledged orders
        // by it.
        job.put("state", "preparing").put("created", System.currentTimeMillis()).put("updated", System.currentTimeMillis()).put("reason", "正在生成打印资源");
        saveJob(job);
        return job;
    }

    /**
     * Appends one chunk to a page file of a preparing job. Chunks must arrive strictly in order:
     * offset has to equal the file's current length, so resending a chunk that already landed
     * fails the offset check. Example: after chunks of 131072 and 50000 bytes the file holds
     * 181072 bytes and the next call must pass offset 181072.
     */
    public synchronized void appendPageData(String scope, String jobId, int pageIndex, long offset, byte[] chunk) throws IOException, JSONException {
        JSONObject job = loadJobForScope(scope, jobId);
        if (!Intrinsics.areEqual(job.getString("state"), "preparing") || pageIndex < 0 || pageIndex >= job.getJSONArray("pages").length()) {
            throw new IllegalArgumentException("任务不允许追加资源");
        }
        int length = chunk.length;
        // Chunk size must be 1 to 131072 bytes (128 KiB); an empty chunk is rejected too.
        if (1 > length || length >= 131073) {
            throw new IllegalArgumentException("数据块过大");
        }
        File file = pageFile(pageIndex, jobId);
        if (file.length() != offset) {
            throw new IllegalArgumentException("打印资源偏移不一致，请重新准备任务");
        }
        // offset plus the chunk may reach but not exceed 16777216 bytes (16 MiB) per page.
        if (offset + chunk.length > 16777216L) {
            throw new IllegalArgumentException("单张打印资源过大");
        }
        // Walks the whole spool tree on every chunk and sums regular file sizes, intents, configs
        // and job.json files included, so the 268435456-byte (256 MiB) cap covers everything
        // stored, at a cost that grows with the number of files.
        Sequence<File> spoolFiles = SequencesKt.filter(FilesKt.walk(this.spoolDir, FileWalkDirection.TOP_DOWN), new Function1<File, Boolean>() {
            @Override
            public final Boolean invoke(File entry) {
                return Boolean.valueOf(entry.isFile());
            }
        });
        long spoolSize = 0;
        Iterator<File> iterator = spoolFiles.iterator();
        while (iterator.hasNext()) {
            spoolSize += iterator.next().length();
        }
        if (spoolSize + chunk.length > 268435456L) {
            throw new IllegalArgumentException("打印缓存已满，请处理旧任务");
        }
        // Append mode with no sync here; queueJob syncs each page before hashing it.
        FileOutputStream stream = new FileOutputStream(file, true);
        try {
            stream.write(chunk);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                Closeables.closeFinally(stream, error);
            }
        }
        stream.close();
    }

    /**
     * Seals a preparing job: each page file must be non-empty, the running total must stay within
     * 67108864 bytes (64 MiB), and each file is synced, checked as raster data when the format
     * asks for it, then hashed with its length stored on the page. Any other state returns without
     * change, so a repeated call is harmless. A failure on a later page leaves the job preparing
     * and unsaved, even though earlier pages already had their hash set on the in-memory object.
     */
    public synchronized void queueJob(String scope, String jobId) throws IOException, JSONException {
        JSONObject job = loadJobForScope(scope, jobId);
        if (!Intrinsics.areEqual(job.getString("state"), "preparing")) {
            return;
        }
        JSONArray pages = job.getJSONArray("pages");
        String wireFormat = job.optString("wire_format");
        wireFormat.getClass();
        // An empty or missing wire_format skips the raster check; any value other than
        // esc_raster_v1 throws.
        if (wireFormat.length() != 0 && !wireFormat.equals("esc_raster_v1")) {
            throw new IllegalArgumentException("打印数据版本不受支持");
        }
        int length = pages.length();
        long total = 0;
        for (int i = 0; i < length; i++) {
            File file = pageFile(i, jobId);
            // A missing page file also reports length 0 and is rejected here.
            if (file.length() <= 0) {
                throw new IllegalArgumentException("打印资源不完整");
            }
            // The limit is on the sum: pages of 40 MiB and 30 MiB reach 70 MiB at the second page
            // and throw.
            long newTotal = total + file.length();
            if (newTotal > 67108864L) {
                throw new IllegalArgumentException("单个任务最多 64 MB，请分批打印");
            }
            // Opening in append mode writes nothing; it only supplies a descriptor whose sync()
            // forces earlier appends to storage before the hash is taken.
            FileOutputStream stream = new FileOutputStream(file, true);
            try {
                stream.getFD().sync();
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    Closeables.closeFinally(stream, error);
                }
            }
            stream.close();
            if (wireFormat.equals("esc_raster_v1")) {
                JSONObject profile = job.getJSONObject("profile");
                if (!Intrinsics.areEqual(profile.optString("language"), "esc")) {
                    throw new IllegalArgumentException("小票栅格指令无效");
                }
                // getInt throws when the profile lacks dots or dpi; the callback discards its
                // arguments, so an exception raised while parsing is what stops queueing.
                TicketPrintFlow.parseRaster(file, profile.getInt("dots"), profile.getInt("dpi") == 300 ? 12 : 8, (block, rows) -> c9.n_2.a);
            }
            // Hash and length are taken after the sync, so they describe the bytes on storage at
            // queue time.
            pages.getJSONObject(i).put("sha256", DigestUtil.hashFile(file)).put("length", file.length());
            total = newTotal;
        }
        job.put("state", "queued").put("reason", "等待发送");
        saveJob(job);
    }

    /**
     * Marks a finished job as seen, which drops it from listUnacknowledged and so from the retry
     * gate in prepareJob. Only terminal states are accepted; acknowledging twice just rewrites the
     * flag.
     */
    public synchronized void acknowledge(String scope, String jobId) throws JSONException {
        JSONObject job = loadJobForScope(scope, jobId);
        if (!TERMINAL_STATES.contains(job.optString("state"))) {
            throw new IllegalStateException("任务仍在执行，请稍候");
        }
        job.put("acknowledged", true);
        saveJob(job);
    }

    /**
     * Stops a job that has not ended. Pages with the device (sending, monitoring, printing) become
     * unknown and pending pages become cancelled; other page states such as sent or success are
     * left alone. Example: pages printing, pending, pending become unknown, cancelled, cancelled
     * and the job ends unknown; three pending pages give a cancelled job. A terminal job is
     * returned from untouched.
     */
    public synchronized void cancelJob(String scope, String jobId) {
        try {
            scope.getClass();
            jobId.getClass();
            JSONObject job = loadJobForScope(scope, jobId);
            if (TERMINAL_STATES.contains(job.optString("state"))) {
                return;
            }
            JSONArray pages = job.getJSONArray("pages");
            int length = pages.length();
            boolean inDevice = false;
            for (int i = 0; i < length; i++) {
                JSONObject page = pages.getJSONObject(i);
                // This test runs first; a page switched to unknown no longer equals pending, so
                // each page takes at most one branch.
                if (CollectionsKt.listOf("sending", "monitoring", "printing").contains(page.optString("state"))) {
                    page.put("state", "unknown");
                    inDevice = true;
                }
                if (Intrinsics.areEqual(page.optString("state"), "pending")) {
                    page.put("state", "cancelled");
                }
            }
            job.put("state", inDevice ? "unknown" : "cancelled").put("reason", "已停止未发送部分；已进入设备缓存的内容无法撤回").put("updated", System.currentTimeMillis());
            saveJob(job);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Cancels only jobs in preparing or queued; jobs in any other state, sending or paused for
     * example, are left alone. The nested synchronized call into cancelJob is allowed because Java
     * monitors are reentrant.
     */
    public synchronized void cancelJobsForScope(String scope) throws JSONException {
        scope.getClass();
        for (JSONObject job : loadJobs()) {
            if (Intrinsics.areEqual(job.optString("scope"), scope) && CollectionsKt.listOf("preparing", "queued").contains(job.optString("state"))) {
                String id = job.getString("id");
                id.getClass();
                cancelJob(scope, id);
            }
        }
    }

    /**
     * True when the base file or its backup (base path plus .bak) exists, so a record whose only
     * copy is the backup still counts as present.
     */
    public static boolean hasStoredFile(AtomicFile atomicFile) {
        return atomicFile.getBaseFile().exists() || new File(atomicFile.getBaseFile().getPath() + ".bak").exists();
    }

    /**
     * Static shortcut for a job-level state change with no page index or byte count; the instance
     * method does the locking.
     */
    public static void setJobState(PrintJobStore store, String scope, String jobId, String state, String reason) {
        store.setJobState(scope, jobId, state, reason, null, null);
    }

    /**
     * A missing or unreadable job.json surfaces as the original IOException or JSONException,
     * rethrown unchecked, before the scope is compared.
     */
    public final synchronized JSONObject loadJobForScope(String scope, String jobId) {
        try {
            JSONObject job = readJob(jobId);
            if (!Intrinsics.areEqual(job.getString("scope"), scope)) {
                throw new IllegalArgumentException("任务不属于当前账号和门店");
            }
            return job;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Lists every job across all scopes from directories whose names pass idValidator and that
     * hold job.json or its backup. It is not synchronized itself, one unreadable job makes the
     * whole call throw, and the order follows listFiles; listUnacknowledged sorts its own result.
     */
    public final ArrayList<JSONObject> loadJobs() {
        File[] files = this.spoolDir.listFiles();
        if (files == null) {
            files = new File[0];
        }
        ArrayList<File> dirs = new ArrayList<>();
        for (File file : files) {
            if (file.isDirectory()) {
                String name = file.getName();
                name.getClass();
                if (this.idValidator.a(name)) {
                    dirs.add(file);
                }
            }
        }
        ArrayList<File> jobDirs = new ArrayList<>();
        for (File dir : dirs) {
            if (new File(dir, "job.json").exists() || new File(dir, "job.json.bak").exists()) {
                jobDirs.add(dir);
            }
        }
        ArrayList<JSONObject> jobs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(jobDirs, 10));
        for (File dir : jobDirs) {
            String name = dir.getName();
            name.getClass();
            jobs.add(readJob(name));
        }
        return jobs;
    }

    /**
     * Returns null, after logging, when idValidator rejects the id; otherwise the directory named
     * by the id directly under spoolDir, which may not exist yet.
     */
    public final File jobDir(String id) {
        if (!this.idValidator.a(id)) {
            Logger.info("任务标识无效");
            return null;
        }
        return new File(this.spoolDir, id);
    }

    /**
     * Writes the whole job under the directory named by its id field, creating it if needed. It
     * does not set updated; only prepareJob, cancelJob and setJobState refresh that field
     * themselves.
     */
    public final void saveJob(JSONObject job) {
        try {
            String id = job.getString("id");
            id.getClass();
            File dir = jobDir(id);
            dir.mkdirs();
            AtomicFile atomicFile = new AtomicFile(new File(dir, "job.json"));
            FileOutputStream startWrite = atomicFile.startWrite();
            try {
                String json = job.toString();
                json.getClass();
                byte[] bytes = json.getBytes(Charsets.UTF_8);
                bytes.getClass();
                startWrite.write(bytes);
                atomicFile.finishWrite(startWrite);
            } catch (Exception e) {
                atomicFile.failWrite(startWrite);
                throw e;
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * AtomicFile.openRead falls back to job.json.bak when it is present, so a job is read from its
     * last complete copy; checked exceptions leave through sneakyThrow.
     */
    public final JSONObject readJob(String id) {
        try {
            FileInputStream openRead = new AtomicFile(new File(jobDir(id), "job.json")).openRead();
            openRead.getClass();
            BufferedReader reader = new BufferedReader(new InputStreamReader(openRead, Charsets.UTF_8), 8192);
            String text;
            try {
                text = TextStreamsKt.readText(reader);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    Closeables.closeFinally(reader, error);
                }
            }
            reader.close();
            return new JSONObject(text);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Pages are named by zero-based index, so page 0 of job x is x/0.bin under the spool;
     * prepareJob and startup pruning find them by the .bin extension.
     */
    public final File pageFile(int index, String jobId) {
        jobId.getClass();
        return new File(jobDir(jobId), index + ".bin");
    }

    /**
     * Records progress. With a page index, that page takes the given state, and bytes when given;
     * the job takes the same state unless it is terminal. Example: page 1 set to success leaves
     * the job sending, page 1 set to failed leaves it monitoring, so only a call without a page
     * index can end the job. updated is refreshed on every call.
     */
    public final synchronized void setJobState(String scope, String jobId, String state, String reason, Integer pageIndex, Long bytes) {
        try {
            scope.getClass();
            jobId.getClass();
            reason.getClass();
            JSONObject job = loadJobForScope(scope, jobId);
            if (pageIndex != null) {
                // An index outside the pages array makes getJSONObject throw, and nothing is
                // saved.
                JSONObject page = job.getJSONArray("pages").getJSONObject(pageIndex.intValue());
                page.put("state", state);
                if (bytes != null) {
                    page.put("bytes", bytes.longValue());
                }
            }
            // A finished page does not finish the whole job.
            if (pageIndex != null && TERMINAL_STATES.contains(state)) {
                state = state.equals("success") ? "sending" : "monitoring";
            }
            job.put("state", state).put("reason", reason).put("updated", System.currentTimeMillis());
            saveJob(job);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Collects the jobs of a scope that prepareJob checks before a new job: not acknowledged and
     * not cancelled, with success kept only when its profile marks device_managed. Jobs in any
     * other state, running ones included, are kept. The result is ordered by created, oldest
     * first, and a missing created sorts as 0.
     */
    public final synchronized List<JSONObject> listUnacknowledged(String scope) {
        ArrayList<JSONObject> jobs = loadJobs();
        ArrayList<JSONObject> matching = new ArrayList<>();
        for (JSONObject job : jobs) {
            if (Intrinsics.areEqual(job.optString("scope"), scope) && !job.optBoolean("acknowledged") && !Intrinsics.areEqual(job.optString("state"), "cancelled")) {
                if (Intrinsics.areEqual(job.optString("state"), "success")) {
                    JSONObject profile = job.optJSONObject("profile");
                    if (profile == null || !profile.optBoolean("device_managed")) {
                        continue;
                    }
                }
                matching.add(job);
            }
        }
        return CollectionsKt.sortedWith(matching, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject first, JSONObject second) {
                // Long.compare avoids the overflow a subtraction of two timestamps could cause
                // when narrowed to an int.
                return Long.compare(first.optLong("created"), second.optLong("created"));
            }
        });
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
