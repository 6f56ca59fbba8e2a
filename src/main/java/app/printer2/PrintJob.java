/*
 * A Kotlin Function0 that performs one print request on a CommandChannel. It either submits a JSON
 * payload, once or in a bounded retry loop, or prints a prepared label over the channel's
 * connection. The return value tells the caller whether the work finished (Unit) or was abandoned
 * quietly (null), so a stopped print can be told from an error without catching anything. All
 * fields are final and set once in the constructor, so an instance repeats the same request each
 * time it is invoked.
 */
package app.printer2;

import app.logging.Logger;
import app.render.LabelGenerator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

// 打印任务类
public final class PrintJob implements Function0 {
    /**
     * When job is null the payload is submitted as a job. Otherwise the label from job is printed
     * and payload, retry and token are ignored.
     */
    public final LabelGenerator job;
    public final CommandChannel printer;
    public final boolean retry;
    /**
     * Registered with the channel before each retried submit; the single-submit and label paths
     * never pass it to the channel.
     */
    public final String taskId;
    /**
     * Looked up in printer.cancelledTokens before each retried submit only.
     */
    public final String token;
    public final JSONObject payload;

    public PrintJob(LabelGenerator job,
                     CommandChannel printer,
                     boolean retry,
                     String taskId,
                     String token,
                     JSONObject payload) {
        this.job = job;
        this.printer = printer;
        this.retry = retry;
        this.taskId = taskId;
        this.token = token;
        this.payload = payload;
    }

    /**
     * Returns Unit on success. Returns null when printing was interrupted or the printer replied
     * busy. Every other failure is rethrown unchanged.
     */
    @Override
    public final Object invoke() {
        try {
            LabelGenerator job = this.job;
            CommandChannel printer = this.printer;
            boolean retry = this.retry;
            String taskId = this.taskId;
            String token = this.token;
            JSONObject payload = this.payload;
            String response;
            if (job == null) {
                if (retry) {
                    // Counts the status timeouts so far. A trace: the first timeout sees attempt 0
                    // and moves it to 1, the second moves it to 2, and the third sees 2 and
                    // throws.
                    int attempt = 0;

                    while(true) {
                        // beginTask runs before every attempt, so each retry re-registers taskId
                        // and rechecks cancellation before submitting.
                        printer.beginTask(taskId);
                        // Either a cancelled token or an inactive channel ends the job with null
                        // before anything is sent on this attempt.
                        if (printer.cancelledTokens.contains(token) || !printer.active) {
                            Logger.log("打印已中断");
                            return null;
                        }

                        try {
                            // Only StatusTimeoutException is retried; any other exception from
                            // submitJob leaves the loop at once and reaches the outer catch.
                            response = printer.submitJob(payload);
                            break;
                        } catch (StatusTimeoutException e) {
                            // At most three submits: the first two status timeouts are retried,
                            // and the third is thrown.
                            if (attempt >= 2) {
                                throw e;
                            }

                            ++attempt;

                            // The pause between attempts is 150 ms. An interrupt during the sleep
                            // propagates like any other failure.
                            Thread.sleep(150L);
                        }
                    }
                } else {
                    // Without retry there is no beginTask call and no cancellation check, and a
                    // status timeout here propagates directly.
                    response = printer.submitJob(payload);
                }

                // A busy reply ends the job with null, not with an exception.
                if (response.equals("打印中")) {
                    Logger.log("打印机正在处理其他任务，请稍后再试");
                    return null;
                }
            } else {
                LabelGenerator generator = job;
                // The label path never inspects a reply, so a busy printer is not turned into null
                // here; the job returns Unit once printLabel returns without throwing.
                CommandChannel.printLabel(printer.connection, generator, true);
            }

            // Reached after a submit that did not get the busy reply, or after printLabel
            // returned.
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Checked exceptions pass through invoke without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // 不经声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as it is; the
        // declared RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
