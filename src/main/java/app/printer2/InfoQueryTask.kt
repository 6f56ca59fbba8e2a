/*
 * Wraps one query against a PrinterInfoClient as a SuspendBlock. invoke starts the body coroutine
 * directly with the caller's completion and returns either the query's value or the suspension
 * marker. Each query goes through getOrThrow, which yields the value or throws the query's
 * failure.
 */
package app.printer2

import app.printer.PrinterInfoClient
import functions.SuspendBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import printer.sdk.model.MediaType

/**
 * One identity query of a PrinterSession printer, by kind: 0 firmware version, 1 model,
 * 2 paper type (its name), 3 print width in dots. A failed query throws its error.
 */
class InfoQueryTask(
    private val reader: PrinterInfoClient,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int
) : SuspendBlock {
    private val body: suspend () -> Any? = {
        when (kind) {
            0 -> reader.getPrinterVersion().getOrThrow()
            1 -> reader.getPrinterModel().getOrThrow()
            // The paper type is cast to MediaType and reported through its name.
            2 -> (reader.getPaperType().getOrThrow() as MediaType).name
            else -> reader.getPrintWidth().getOrThrow()
        }
    }

    /**
     * startCoroutineUninterceptedOrReturn runs the body on the calling thread until it first
     * suspends, without dispatching through an interceptor.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        body.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
