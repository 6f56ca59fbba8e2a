/*
 * Turns calls arriving from the app's command channel into print-job, connection and calibration
 * work. With kind 0 it reads the method name from a ChannelCall and either answers inline through
 * the job store and other helpers, or hands the work to the channel's executor with a
 * HandlerCallback that replies later. Every inline reply, success, unknown method or exception, is
 * posted to the handler's UI Handler, so the Listener is only called on that thread. Any other
 * kind runs one paper gap calibration on a CommandChannel. The run sends GAPDETECT and then polls
 * the printer until it reports ready, recording each stage in a JSON file. The shared busy flag
 * keeps scans, connects, inspections and calibrations apart.
 */
package app.printer2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.flash.WarmConnectTask;
import app.notify.NsdSession;
import app.print.PrintTask;
import callback.ResultCallback;
import kotlin.collections.CollectionsKt;
import collections.ListUtils;
import collections.MapBuilder;
import core.KeyValue;
import dispatch.ListenerErrorRunnable;
import kotlin.io.FilesKt;
import invocation.ChannelCall;
import listener.Listener;
import printer.bluetooth.BluetoothPrinterHandler;
import reply.ListenerRunnable;
import kotlin.text.Charsets;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public final class PrintCommandTask implements Runnable {
    /**
     * Picks the branch of run(): 0 dispatches a channel call; any other value runs gap
     * calibration, and the other fields are then read as that branch's types.
     */
    public final int kind;
    public final Object context;
    public final String jobId;
    public final String requestId;
    public final Object params;
    public final Object callback;

    /**
     * The Object fields hold different types per kind. For dispatch they are the handler, the
     * ChannelCall and the Listener. For calibration they are the CommandChannel, the profile
     * JSONObject and the HandlerCallback, with requestId used as the calibration record id.
     */
    public PrintCommandTask(Object context, String jobId, Object params, String requestId, Object callback, int kind) {
        this.kind = kind;
        this.context = context;
        this.jobId = jobId;
        this.params = params;
        this.requestId = requestId;
        this.callback = callback;
    }

    /**
     * Produces exactly one reply per call. Inline results go through the answered block, unknown
     * names through the unknown block, and exceptions through failed. Methods that start
     * background work return early, and their HandlerCallback replies instead.
     */
    private final void dispatchCommand() {
        BluetoothPrinterHandler handler = (BluetoothPrinterHandler)this.context;
        Handler uiHandler = (Handler)handler.scheduler;
        String jobId = this.jobId;
        ChannelCall call = (ChannelCall)this.params;
        Listener listener = (Listener)this.callback;
        Exception failure;
        // A failure in either try block stores the exception in failure and leaves this block.
        // Control then reaches the single error post at the end of the method.
        failed: {
            CommandChannel channel;
            Context hostActivity;
            AtomicBoolean busy;
            String method;
            int methodHash;
            AtomicLong counter;
            Executor executor;
            try {
                channel = (CommandChannel)handler.service;
                hostActivity = (Activity)handler.host;
                // The jobId value is passed as the scope here, and again before each background
                // hand-off, so a scope problem is raised before any work is queued.
                channel.ensureScope(jobId);
                executor = channel.executor;
                counter = channel.requestCounter;
                busy = channel.busy;
                method = call.method;
                // The switch matches on String.hashCode(), and each case then confirms the name
                // with equals. A name that only shares a hash drops into the unknown reply.
                methodHash = method.hashCode();
            } catch (Exception ex) {
                failure = ex;
                break failed;
            }

            String requestId = this.requestId;
            Object result = null;
            try {
                // Leaving answered by break posts result as a success. Leaving unknown by break
                // posts the unknown-method reply. A plain break out of the switch reaches the
                // shared probe/connect code.
                answered: {
                    unknown: {
                        ArrayList list;
                        switch(methodHash) {
                            case -1799703281:
                                if (!method.equals("finishIntent")) {
                                    break unknown;
                                }

                                channel.jobStore().finishIntent(jobId, requestId);
                                result = null;
                                break answered;
                            case -1553363291: {
                                if (!method.equals("warmConnect")) {
                                    break unknown;
                                }

                                Object profileArg = call.argument("profile");
                                Objects.requireNonNull(profileArg);
                                Map profileMap = (Map)profileArg;
                                JSONObject profile = new JSONObject(profileMap);
                                HandlerCallback warmCallback = new HandlerCallback(handler, jobId, listener, 0);
                                channel.ensureScope(jobId);
                                // While a send holds busy, the warm-connect callback is invoked at
                                // once with two nulls and no task is queued.
                                if (busy.get()) {
                                    warmCallback.invoke(null, null);
                                    return;
                                }

                                // Each warm connect gets the next value of the shared counter, so
                                // the task knows which request it belongs to. Inspect and connect
                                // also advance this counter.
                                long requestNumber = counter.incrementAndGet();
                                executor.execute(new WarmConnectTask(channel, requestNumber, jobId, warmCallback, profile));
                                return;
                            }
                            case -1487597642: {
                                if (!method.equals("capabilities")) {
                                    break unknown;
                                }

                                // The capability map is fixed apart from application_id, which is
                                // the host package name.
                                List transports = ListUtils.listOf(new String[]{"classic", "ble", "tcp"});
                                List languages = ListUtils.listOf(new String[]{"esc", "tspl", "cpcl", "zpl"});
                                List brands = ListUtils.listOf(new String[]{"gprinter", "hanyin", "xprinter", "generic"});
                                String packageName = hostActivity.getPackageName();
                                result = MapBuilder.mapOf(new KeyValue[]{new KeyValue("transports", transports), new KeyValue("languages", languages), new KeyValue("brands", brands), new KeyValue("completion", "device_monitored_or_unknown"), new KeyValue("application_id", packageName)});
                                break answered;
                            }
                            case -1423248780:
                                if (!method.equals("ackJob")) {
                                    break unknown;
                                }

                                channel.jobStore().acknowledge(jobId, requestId);
                                break answered;
                            case -1422468554: {
                                if (!method.equals("testRaw")) {
                                    break unknown;
                                }

                                CommandChannel rawChannel = (CommandChannel)handler.service;
                                Object profileArg = call.argument("profile");
                                Objects.requireNonNull(profileArg);
                                Map profileMap = (Map)profileArg;
                                JSONObject profile = new JSONObject(profileMap);
                                Object commandArg = call.argument("command");
                                Objects.requireNonNull(commandArg);
                                String command = (String)commandArg;
                                Object waitArg = call.argument("wait_ms");
                                Objects.requireNonNull(waitArg);
                                // wait_ms may be any Number and is narrowed to long. A missing
                                // profile, command or wait_ms fails requireNonNull and is reported
                                // as an error reply.
                                rawChannel.testRaw(jobId, profile, command, ((Number)waitArg).longValue(), new ResultCallback(handler, jobId, listener, 1));
                                return;
                            }
                            case -1411068134: {
                                if (!method.equals("append")) {
                                    break unknown;
                                }

                                PrintJobStore store = channel.jobStore();
                                Object pageArg = call.argument("page");
                                Objects.requireNonNull(pageArg);
                                int page = ((Number)pageArg).intValue();
                                Object offsetArg = call.argument("offset");
                                Objects.requireNonNull(offsetArg);
                                long offset = ((Number)offsetArg).longValue();
                                Object bytesArg = call.argument("bytes");
                                Objects.requireNonNull(bytesArg);
                                // The page, offset and bytes arguments are all required. The write
                                // is keyed by jobId and requestId, and only a null result is sent
                                // back.
                                store.appendPageData(jobId, requestId, page, offset, (byte[])bytesArg);
                                break answered;
                            }
                            case -1367724422:
                                if (!method.equals("cancel")) {
                                    break unknown;
                                }

                                channel.jobStore().cancelJob(jobId, requestId);
                                break answered;
                            case -1354792126:
                                if (!method.equals("config")) {
                                    break unknown;
                                }

                                // The JSON read from the store is converted with toJavaValue
                                // before it is returned as the channel result.
                                result = TicketPrintFlow.toJavaValue(channel.jobStore().readConfig(jobId));
                                break answered;
                            case -929856511: {
                                if (!method.equals("enrichIntent")) {
                                    break unknown;
                                }

                                PrintJobStore store = channel.jobStore();
                                Object memberName = call.argument("member_name");
                                Objects.requireNonNull(memberName);
                                result = TicketPrintFlow.toJavaValue(store.supplyMember(jobId, requestId, (String)memberName));
                                break answered;
                            }
                            case -754774389: {
                                if (!method.equals("putIntent")) {
                                    break unknown;
                                }

                                PrintJobStore store = channel.jobStore();
                                Object intentArg = call.argument("intent");
                                Objects.requireNonNull(intentArg);
                                Map intentMap = (Map)intentArg;
                                store.saveIntent(jobId, new JSONObject(intentMap));
                                break answered;
                            }
                            case -646325641: {
                                if (!method.equals("writeTrial")) {
                                    break unknown;
                                }

                                CommandChannel trialChannel = (CommandChannel)handler.service;
                                Object profileArg = call.argument("profile");
                                Objects.requireNonNull(profileArg);
                                Map profileMap = (Map)profileArg;
                                JSONObject profile = new JSONObject(profileMap);
                                Object bytesArg = call.argument("bytes");
                                Objects.requireNonNull(bytesArg);
                                byte[] bytes = (byte[])bytesArg;
                                // action is the only optional argument here. When it is absent,
                                // "trial_print" is used.
                                String action = (String)call.argument("action");
                                trialChannel.writeTrial(jobId, profile, bytes, action == null ? "trial_print" : action, new HandlerCallback(handler, jobId, listener, 3));
                                return;
                            }
                            case 102230:
                                if (!method.equals("get")) {
                                    break unknown;
                                }

                                result = TicketPrintFlow.toJavaValue(channel.jobStore().loadJobForScope(jobId, requestId));
                                break answered;
                            case 113291:
                                if (!method.equals("run")) {
                                    break unknown;
                                }

                                channel.runJob(jobId, requestId);
                                break answered;
                            case 3267670: {
                                int taken = 0;
                                if (!method.equals("jobs")) {
                                    break unknown;
                                }

                                // The unacknowledged jobs are sorted first, so the cap of 20 keeps
                                // the leading 20 in SortComparator(1) order.
                                List allJobs = kotlin.collections.CollectionsKt.sortedWith(channel.jobStore().listUnacknowledged(jobId), new SortComparator(1));
                                Iterable recentJobs;
                                // Only the first 20 jobs are reported
                                if (20 < allJobs.size()) {
                                    // With 25 sorted jobs, the loop copies items until taken
                                    // reaches 20 and then stops, so 5 are dropped. With exactly 20
                                    // or fewer, the whole list is copied.
                                    ArrayList firstJobs = new ArrayList<>(20);
                                    Iterator iterator = allJobs.iterator();
                                    while (iterator.hasNext()) {
                                        firstJobs.add(iterator.next());
                                        if (++taken == 20) {
                                            break;
                                        }
                                    }
                                    recentJobs = ListUtils.readOnly(firstJobs);
                                } else {
                                    recentJobs = CollectionsKt.toList(allJobs);
                                }

                                // collectionSizeOrDefault only sizes the list; it uses 10 when
                                // recentJobs is not a Collection.
                                int size = CollectionsKt.collectionSizeOrDefault(recentJobs, 10);
                                list = new ArrayList<>(size);
                                result = list;
                                Iterator jobIterator = recentJobs.iterator();
                                while (jobIterator.hasNext()) {
                                    KeyValue[] fields = new KeyValue[5];
                                    JSONObject job = (JSONObject)jobIterator.next();
                                    // getString throws when a job has no id, which turns the whole
                                    // call into an error reply. The other four fields fall back to
                                    // optString's empty string.
                                    fields[0] = new KeyValue("id", job.getString("id"));
                                    fields[1] = new KeyValue("title", job.optString("title"));
                                    fields[2] = new KeyValue("kind", job.optString("kind"));
                                    fields[3] = new KeyValue("state", job.optString("state"));
                                    fields[4] = new KeyValue("reason", job.optString("reason"));
                                    list.add(MapBuilder.mapOf(fields));
                                }
                                break answered;
                            }
                            case 3524221:
                                if (!method.equals("scan")) {
                                    break unknown;
                                }

                                // Scanning is refused while busy is set. The exception becomes an
                                // error reply through failed.
                                if (busy.get()) {
                                    throw new IllegalStateException("发送期间不能搜索设备");
                                }

                                result = ((NsdSession)handler.session).scan();
                                break answered;
                            case 3526141:
                                if (!method.equals("seal")) {
                                    break unknown;
                                }

                                channel.jobStore().queueJob(jobId, requestId);
                                break answered;
                            case 93616297: {
                                if (!method.equals("begin")) {
                                    break unknown;
                                }

                                PrintJobStore store = channel.jobStore();
                                Object arguments = call.arguments;
                                Objects.requireNonNull(arguments);
                                Map beginArgs = (Map)arguments;
                                result = TicketPrintFlow.toJavaValue(store.prepareJob(new JSONObject(beginArgs)));
                                break answered;
                            }
                            case 106940336:
                                if (!method.equals("probe")) {
                                    break unknown;
                                }

                                // Plain break, not break answered, so control reaches the
                                // probe/connect code after the switch.
                                break;
                            case 185850470: {
                                if (!method.equals("testGapCalibration")) {
                                    break unknown;
                                }

                                Object profileArg = call.argument("profile");
                                Objects.requireNonNull(profileArg);
                                Map profileMap = (Map)profileArg;
                                channel.testGapCalibration(jobId, new JSONObject(profileMap), requestId, new HandlerCallback(handler, jobId, listener, 4));
                                return;
                            }
                            case 607149855: {
                                if (!method.equals("saveConfig")) {
                                    break unknown;
                                }

                                PrintJobStore store = channel.jobStore();
                                Object configArg = call.argument("config");
                                Objects.requireNonNull(configArg);
                                Map configMap = (Map)configArg;
                                store.writeConfig(jobId, new JSONObject(configMap));
                                break answered;
                            }
                            case 690002034: {
                                if (!method.equals("testRecover")) {
                                    break unknown;
                                }

                                String packageName = hostActivity.getPackageName();
                                // Runs only when the host package name ends in ".e2e" and no send
                                // holds busy.
                                if (!packageName.endsWith(".e2e") || busy.get()) {
                                    throw new IllegalStateException("仅独立测试包可执行日志故障注入");
                                }

                                Object phaseArg = call.argument("phase");
                                Objects.requireNonNull(phaseArg);
                                String phase = (String)phaseArg;
                                // phase must be exactly "sending" or "sent". Anything else throws
                                // before the job state is touched.
                                if (!ListUtils.listOf(new String[]{"sending", "sent"}).contains(phase)) {
                                    throw new IllegalStateException("Check failed.");
                                }

                                // Writes the chosen phase with a fixed reason and zero counters.
                                // The job is then read back through a new PrintJobStore built on
                                // the application context, and that copy is the reply.
                                channel.jobStore().setJobState(jobId, requestId, phase, "E2E synthetic crash barrier", 0, 0L);
                                result = TicketPrintFlow.toJavaValue(new PrintJobStore(Objects.requireNonNull(hostActivity.getApplicationContext())).loadJobForScope(jobId, requestId));
                                break answered;
                            }
                            case 951351530:
                                if (!method.equals("connect")) {
                                    break unknown;
                                }

                                break;
                            case 1260895450:
                                if (!method.equals("discardIntent")) {
                                    break unknown;
                                }

                                channel.jobStore().discardIntent(jobId, requestId);
                                break answered;
                            case 1559801053:
                                if (!method.equals("devices")) {
                                    break unknown;
                                }

                                result = handler.listDevices(jobId);
                                break answered;
                            case 1957454356: {
                                if (!method.equals("inspect")) {
                                    break unknown;
                                }

                                Object profileArg = call.argument("profile");
                                Objects.requireNonNull(profileArg);
                                Map profileMap = (Map)profileArg;
                                JSONObject profile = new JSONObject(profileMap);
                                HandlerCallback inspectCallback = new HandlerCallback(handler, jobId, listener, 1);
                                counter.incrementAndGet();
                                channel.ensureScope(jobId);
                                // compareAndSet claims busy atomically, so two inspects or an
                                // inspect racing a connect cannot both start. The losing call gets
                                // an error reply and queues nothing.
                                if (!busy.compareAndSet(false, true)) {
                                    throw new IllegalStateException("正在打印，请完成后再连接设备");
                                }

                                executor.execute(new PrintTask(channel, jobId, profile, inspectCallback, 8));
                                return;
                            }
                            case 1958059351: {
                                if (!method.equals("intents")) {
                                    break unknown;
                                }

                                ArrayList intents = channel.jobStore().listPendingIntents(jobId);
                                int capacity = CollectionsKt.collectionSizeOrDefault(intents, 10);
                                list = new ArrayList<>(capacity);
                                result = list;
                                int size = intents.size();
                                int index = 0;
                                while (index < size) {
                                    Object intent = intents.get(index);
                                    index++;
                                    list.add(TicketPrintFlow.toJavaValue((JSONObject)intent));
                                }
                                break answered;
                            }
                            default:
                                break unknown;
                        }

                        // "probe" and "connect"
                        Object profileArg = call.argument("profile");
                        Objects.requireNonNull(profileArg);
                        Map profileMap = (Map)profileArg;
                        JSONObject profile = new JSONObject(profileMap);
                        // The same ReaderTask serves both names; only this flag tells a probe from
                        // a connect.
                        boolean probeOnly = call.method.equals("probe");
                        HandlerCallback connectCallback = new HandlerCallback(handler, jobId, listener, 2);
                        counter.incrementAndGet();
                        channel.ensureScope(jobId);
                        // Same atomic claim of busy as inspect. The flag is set before the task is
                        // queued, so a scan that arrives meanwhile is refused.
                        if (!busy.compareAndSet(false, true)) {
                            throw new IllegalStateException("发送期间不能查询或切换连接");
                        }

                        executor.execute(new ReaderTask(channel, jobId, profile, probeOnly, connectCallback));
                        return;
                    }

                    // Reached only when the name matches no case, or matches a hash but fails the
                    // equals check.
                    uiHandler.post(new ListenerRunnable(listener, 1));
                    return;
                }

                // Sends result to the Listener on the UI thread. Result is null for methods that
                // return nothing, such as ackJob or cancel.
                uiHandler.post(new PrintTask(handler, jobId, listener, result, 7));
                return;
            } catch (Exception ex) {
                failure = ex;
            }
        }

        // Reached from either catch, with the exception that stopped the call.
        uiHandler.post(new ListenerErrorRunnable(listener, failure, 2));
    }

    @Override
    public final void run() {
        // Any kind other than 0 takes the calibration branch.
        switch(this.kind) {
            case 0:
                this.dispatchCommand();
                break;
            default:
                CommandChannel channel = (CommandChannel)this.context;
                String scope = this.jobId;
                JSONObject profile = (JSONObject)this.params;
                String calibrationId = this.requestId;
                HandlerCallback callback = (HandlerCallback)this.callback;

                try {
                    channel.ensureScope(scope);
                    channel.useProfile(profile);
                    // Calibration starts only if the printer's status text equals the exact ready
                    // string; any other text aborts before anything is written.
                    if (!channel.printer.requestText(profile).equals("就绪")) {
                        throw new IllegalStateException("设备未就绪，未执行纸张学习");
                    }

                    channel.calibrationDir.mkdirs();
                    File record = new File(channel.calibrationDir, calibrationId.concat(".json"));
                    // createNewFile fails when a record with this id already exists. A calibration
                    // id is therefore attempted at most once, even across restarts, as long as the
                    // file remains.
                    if (!record.createNewFile()) {
                        throw new IllegalStateException("本次纸张学习已尝试，不会自动重发");
                    }

                    // The attempted state is written before the command goes out. If the process
                    // dies mid-run, the file still shows a send may have happened.
                    String attempted = (new JSONObject()).put("id", calibrationId).put("state", "attempted").put("command", "GAPDETECT").toString();
                    FilesKt.writeText(record, attempted, Charsets.UTF_8);
                    channel.ensureScope(scope);
                    if (!channel.foreground) {
                        throw new IllegalStateException("纸张学习已停止，请回到前台");
                    }

                    Channel printer = channel.printer;
                    byte[] bytes = "GAPDETECT\r\n".getBytes(Charsets.UTF_8);
                    printer.write(bytes);
                    // Fixed 8 s pause for the printer to run the gap detection before status
                    // polling begins.
                    Thread.sleep(8000L);

                    // Wait for three consecutive ready reports
                    int readyCount = 0;
                    // Stops after three ready replies in a row; any other reply resets the run.
                    // For example, ready, busy, ready, ready, ready breaks on the fifth poll. At
                    // most 20 polls run, with a 500 ms pause after each one that does not break.
                    for (int attempt = 0; attempt < 20; ++attempt) {
                        channel.ensureScope(scope);
                        if (!channel.foreground) {
                            throw new IllegalStateException("纸张学习监控已中断");
                        }

                        if (channel.printer.requestText(profile).equals("就绪")) {
                            ++readyCount;
                        } else {
                            readyCount = 0;
                        }

                        if (readyCount >= 3) {
                            break;
                        }

                        Thread.sleep(500L);
                    }

                    // Only a loop that broke on three consecutive ready replies upgrades the
                    // record to sent_then_ready and reports success.
                    if (readyCount >= 3) {
                        String confirmed = (new JSONObject()).put("id", calibrationId).put("state", "sent_then_ready").put("command", "GAPDETECT").toString();
                        FilesKt.writeText(record, confirmed, Charsets.UTF_8);
                        callback.invoke("已发送学习指令，设备就绪；定位效果仍需纸面核对", null);
                        return;
                    }

                    throw new IllegalStateException("纸张学习后未确认设备就绪，不继续打印");
                } catch (Exception error) {
                    // Every failure closes the printer connection and reports the exception
                    // message, or a fixed fallback text when the message is null.
                    channel.printer.close();
                    String message = error.getMessage();
                    callback.invoke(null, message == null ? "纸张学习对照失败" : message);
                } finally {
                    // Runs on success and failure alike, so busy is always released and the
                    // channel is told the send has finished.
                    channel.busy.set(false);
                    channel.onSendFinished();
                }
        }
    }
}
