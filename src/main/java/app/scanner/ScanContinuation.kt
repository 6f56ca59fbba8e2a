/*
 * Runs one of several suspend blocks over a single captured object: kinds 0 to 17 each have their
 * own branch, and any other kind takes the device-connect branch. A call to d casts its two
 * arguments and asks i for a fresh instance bound to the given completion. It then starts that
 * instance by calling k with c9.n_2.a. The copy made by i keeps kind and captured, and for kind 2
 * it also keeps the timeout held in state. k runs a small state machine: label 0 does the work up
 * to the first suspending call, setting the label first, and returns COROUTINE_SUSPENDED if that
 * call suspends; a later call to k with label 1 or 2 carries on after that point.
 */
package app.scanner

import android.util.Log
import app.encoding.CameraXExecutors
import app.encoding.FutureAwait
import app.encoding.Undispatched
import app.flash.JobHolder
import app.flash.UseCaseCamera
import app.flash.UseCaseSurfaceManager
import collections.CollectionSizing
import com.weltetra.scannersdk.TransportType
import com.weltetra.scannersdk.jni.ScannerJni
import com.weltetra.scannersdk.model.DiscoveredDevice
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import h0.g1_2
import h0.y1_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.StateFlow
import v.j1_2
import v.k1_2
import v.k2_2
import v.l1_2
import v.m1_2
import v.s1
import y9.n1_2
import y9.v1_2
import printer.sdk.model.PrinterResult
import printer.sdk.model.ReadData
import scanner.session.ConnectionHandler
import scanner.session.SessionConnector
import scanner.session.requireNativeOk
import transport.ContinuationLink
import transport.LinkHolder

/**
 * Several suspend blocks bundled into one class: [kind] selects the block that runs and
 * [captured] holds the object that block works on.
 */
class ScanContinuation : i9.g_2, p9.p_2 {
    /**
     * Fixed at construction, this selects the branch in both i and k. i passes it unchanged to the
     * copy, so the copy runs the same block.
     */
    val kind: Int
    /**
     * This is the only object the chosen block reads. Both i and k cast it to the type tied to
     * kind, so a kind paired with an object of another type throws ClassCastException.
     */
    val captured: Any?

    /** Resume label; for kind 2 it carries the timeout passed to the native wait. */
    var state: Int

    /**
     * This is the only constructor that seeds state with something other than 0. Kind 2 never uses
     * state as a resume label, so the timeout can be kept there.
     */
    constructor(session: ConnectionHandler, timeoutMs: Int, completion: g9.c_2?) : super(2, completion) {
        kind = 2
        captured = session
        state = timeoutMs
    }

    /**
     * Used for every kind except 2 and 4. state starts at 0, so the first call to k takes the
     * initial path.
     */
    constructor(target: Any?, completion: g9.c_2?, kind: Int) : super(2, completion) {
        this.kind = kind
        captured = target
        state = 0
    }

    /**
     * Kind 4 takes its arguments in a different order but is otherwise built the same way as the
     * general constructor.
     */
    constructor(completion: g9.c_2?, surfaceController: UseCaseCamera) : super(2, completion) {
        kind = 4
        captured = surfaceController
        state = 0
    }

    /**
     * Builds a fresh instance through i and runs its first step at once. The kind 2 branch
     * discards what k returns and yields c9.n_2.a, while every other kind returns k's result,
     * which can be COROUTINE_SUSPENDED.
     */
    override fun d(o: Any?, o1: Any?): Any? {
        val scope = o as y9.y_2
        val completion = o1 as g9.c_2
        return when (kind) {
            2 -> {
                val block = i(completion, scope) as ScanContinuation
                val unit = c9.n_2.a
                block.k(unit)
                unit
            }
            else -> (i(completion, scope) as ScanContinuation).k(c9.n_2.a)
        }
    }

    /**
     * Makes a new instance with the same kind and captured object, bound to completion. The label
     * starts again at 0, except for kind 2, which carries its timeout over in state. The second
     * argument is not read.
     */
    override fun i(completion: g9.c_2?, o: Any?): g9.c_2 {
        return when (kind) {
            0 -> ScanContinuation(captured as v6.f0_2, completion, 0)
            1 -> ScanContinuation(captured as y9.f0_2, completion, 1)
            // state is copied here because for kind 2 it is the timeout, not a label; for example,
            // a timeout of 3000 gives a copy whose state is also 3000.
            2 -> ScanContinuation(captured as ConnectionHandler, state, completion)
            3 -> ScanContinuation(captured as JobHolder, completion, 3)
            4 -> ScanContinuation(completion, captured as UseCaseCamera)
            5 -> ScanContinuation(captured as List<*>, completion, 5)
            6 -> ScanContinuation(captured as LinkHolder, completion, 6)
            7 -> ScanContinuation(captured as v.a_2, completion, 7)
            8 -> ScanContinuation(captured as v.m0_2, completion, 8)
            9 -> ScanContinuation(captured as k7.c_2, completion, 9)
            10 -> ScanContinuation(captured as v.h_2, completion, 10)
            11 -> ScanContinuation(captured as b1.m_2, completion, 11)
            12 -> ScanContinuation(captured as c5.g_2, completion, 12)
            13 -> ScanContinuation(captured as y9.g0_2, completion, 13)
            14 -> ScanContinuation(captured as y1_2, completion, 14)
            15 -> ScanContinuation(captured as y.n_2, completion, 15)
            16 -> ScanContinuation(captured as z.a_2, completion, 16)
            // An unlisted kind produces a kind 18 copy, which k then routes to its else branch.
            17 -> ScanContinuation(captured as ContinuationLink, completion, 17)
            else -> ScanContinuation(captured as DiscoveredDevice, completion, 18)
        }
    }

    /**
     * Each branch has the same shape. Label 0 means the first run, and the label is set before a
     * suspending call so the next call to k resumes at the right point. Labels 1 or 2 mean a
     * resume, with result holding the awaited value. Any other label passes a "resume before
     * invoke" message to x8.i_2.b and ends with null, either returned directly or through value.
     */
    override fun k(result: Any?): Any? {
        return when (kind) {
            0 -> {
                val unit = c9.n_2.a
                val suspended = COROUTINE_SUSPENDED
                // Kind 0 collects the flow in captured, using ca.r_2.a as the collector.
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    y5.i0_2.b(result)
                } else {
                    y5.i0_2.b(result)
                    val flow = captured as v6.f0_2
                    state = 1
                    val collected = flow.i(ca.r_2.a, this)
                    // Any return from collect other than COROUTINE_SUSPENDED is replaced by
                    // c9.n_2.a, so the block's result never depends on what collect returns.
                    if ((if (collected !== suspended) unit else collected) === suspended) {
                        return suspended
                    }
                }
                unit
            }
            // Kind 1 awaits the captured y9.f0_2 through its i method and returns that value as
            // the block's result, unlike most kinds, which end with c9.n_2.a.
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                var value = result
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        y5.i0_2.b(value)
                    } else {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    y5.i0_2.b(value)
                    val deferred = captured as y9.f0_2
                    state = 1
                    value = deferred.i(this)
                    // This assignment leaves value as it was, so either the awaited value or the
                    // suspension marker is returned.
                    if (value === suspended) {
                        value = suspended
                    }
                }
                value
            }
            2 -> {
                // Kind 2 runs straight through. It never reads or writes the label and always ends
                // with Unit once requireNativeOk returns.
                y5.i0_2.b(result)
                // Reading the field initializes NativeLoader before the native call.
                app.scanner2.NativeLoader.nativeResult
                val handle = (captured as ConnectionHandler).sessionId
                val timeoutMs = state
                // A status that requireNativeOk does not accept fails under the name
                // nativeWaitUntilReady. The timeout is exactly what was given to the kind 2
                // constructor; for example, 5000 leads to nativeWaitUntilReady(handle, 5000).
                ScannerJni.INSTANCE.nativeWaitUntilReady(handle, timeoutMs).requireNativeOk("nativeWaitUntilReady")
                c9.n_2.a
            }
            // Kind 3 waits on the job held by the JobHolder through its u method and returns
            // whatever that call returns.
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                var value = result
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        y5.i0_2.b(value)
                    } else {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    y5.i0_2.b(value)
                    val job: n1_2 = (captured as JobHolder).job
                    state = 1
                    value = job.u(this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                value
            }
            // Kind 4 first handles the executor from config, but only when config.e.a() is true.
            // It then starts the surface manager's stop, or joins a stop already in progress, and
            // waits on it before ending with c9.n_2.a.
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    y5.i0_2.b(result)
                } else {
                    y5.i0_2.b(result)
                    if (y5.y_2.e("CXCP")) {
                        Log.d("CXCP", "Closing " + (captured as UseCaseCamera))
                    }
                    val config: q.g_2 = (captured as UseCaseCamera).config
                    if (config.e.a()) {
                        val executor: y.b_2 = config.a()
                        // An AutoCloseable executor is closed directly. Otherwise only an
                        // ExecutorService is accepted; anything else goes to m6.d_2.k and the
                        // block returns null.
                        if (executor is AutoCloseable) {
                            executor.close()
                        } else {
                            if ((executor as Any?) !is ExecutorService) {
                                m6.d_2.k()
                                return null
                            }
                            val service = executor as Any as ExecutorService
                            // The common ForkJoinPool is shared and ignores shutdown, so it is
                            // skipped, and a service that has already terminated needs no further
                            // work.
                            if (service !== ForkJoinPool.commonPool()) {
                                var terminated = service.isTerminated
                                if (!terminated) {
                                    service.shutdown()
                                    var interrupted = false
                                    // Waits in one-day slices until the service terminates. The
                                    // first interrupt triggers shutdownNow and later interrupts
                                    // are ignored. The interrupt flag is restored after the loop,
                                    // so the calling thread still sees that it was interrupted.
                                    while (!terminated) {
                                        try {
                                            terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                                        } catch (e: InterruptedException) {
                                            if (!interrupted) {
                                                service.shutdownNow()
                                                interrupted = true
                                            }
                                        }
                                    }
                                    if (interrupted) {
                                        Thread.currentThread().interrupt()
                                    }
                                }
                            }
                        }
                    }
                    val manager = (captured as UseCaseCamera).surfaceManager.value as UseCaseSurfaceManager
                    // Holding the lock on manager.e means only one caller creates the stop signal.
                    // If manager.i is already set, it is reused and a warning may be logged.
                    // Otherwise the job in manager.f gets c(null), manager.c.c() runs, manager.h
                    // is cleared, and a new y9.q_2 is stored in manager.i before manager.e() is
                    // called.
                    val stopping: y9.q_2 = synchronized(manager.e) {
                        var pending = manager.i
                        if (pending != null) {
                            if (y5.y_2.i()) {
                                Log.w("CXCP", "UseCaseSurfaceManager is already stopping!")
                            }
                        } else {
                            val job = manager.f
                            job?.c(null)
                            manager.c.c()
                            manager.h = null
                            pending = y9.q_2()
                            manager.i = pending
                            manager.e()
                        }
                        pending
                    }
                    // Label 1 is set before waiting on the stop signal, so a resume goes straight
                    // to returning c9.n_2.a.
                    state = 1
                    if (stopping.u(this) === suspended) {
                        return suspended
                    }
                }
                c9.n_2.a
            }
            // Kind 5 casts each list item to g1_2 and wraps the result of its c method with
            // m0.g_2.e. It combines these with m0.j_2 on the direct executor and awaits the
            // combined future, whose value becomes the block's result.
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                var value = result
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        y5.i0_2.b(value)
                    } else {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    y5.i0_2.b(value)
                    val surfaces = captured as List<*>
                    // The capacity is the list's size when that size is known, and 10 otherwise.
                    val futures = ArrayList<Any?>(CollectionSizing.collectionSizeOrDefault(surfaces, 10))
                    for (surface in surfaces) {
                        futures.add(m0.g_2.e((surface as g1_2).c()))
                    }
                    // m0.j_2 receives a copy of the futures list, along with false and the direct
                    // executor.
                    val combined = m0.j_2(ArrayList(futures), false, CameraXExecutors.directExecutor())
                    state = 1
                    value = FutureAwait.await(combined, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                value
            }
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                var value = result
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    y5.i0_2.b(value)
                } else {
                    y5.i0_2.b(value)
                    // Reads are repeated with an argument of 50. Chunks that are not an empty
                    // ReadData are dropped without being looked at.
                    val link: ContinuationLink = (captured as LinkHolder).link
                    state = 1
                    value = link.readWithin(50L, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // Keep reading until an empty chunk comes back.
                do {
                    // Both a read that completes at once and a resumed read arrive here; on a
                    // resume, value holds the chunk passed in as result.
                    val chunk = value as PrinterResult
                    // For example, a ReadData holding a 0-byte array ends the block with c9.n_2.a,
                    // while a ReadData with 12 bytes, or any other PrinterResult, starts another
                    // read. A ReadData whose value is not a ByteArray throws ClassCastException.
                    if (chunk is ReadData<*> && (chunk.value as ByteArray).isEmpty()) {
                        return c9.n_2.a
                    }
                    val link: ContinuationLink = (captured as LinkHolder).link
                    state = 1
                    value = link.readWithin(50L, this)
                } while (value !== suspended)
                suspended
            }
            // Kind 7 waits for the first value of controller.a.u_3 that a CameraStatePredicate
            // built with 2, null and 1 accepts, then calls controller.d.a().
            7 -> {
                val controller = captured as v.a_2
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    y5.i0_2.b(result)
                } else {
                    y5.i0_2.b(result)
                    val states: StateFlow<Any?> = controller.a.u_3
                    val predicate = CameraStatePredicate(2, null, 1)
                    state = 1
                    if (Flows.first(states, predicate, this) === suspended) {
                        return suspended
                    }
                }
                // This runs only once a matching state has been seen, whether on the first run or
                // after a resume.
                controller.d.a()
                c9.n_2.a
            }
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    y5.i0_2.b(result)
                } else {
                    y5.i0_2.b(result)
                    val cameraState = captured as v.m0_2
                    val flow: ca.f = cameraState.j
                    // The collector is an m.j0_2 built from the same cameraState and 1. The block
                    // ends with c9.n_2.a once collection of cameraState.j returns.
                    val collector = m.j0_2(cameraState, 1)
                    state = 1
                    if (flow.i(collector, this) === suspended) {
                        return suspended
                    }
                }
                c9.n_2.a
            }
            // Kind 9 has two suspension points: label 1 follows the wait on the y9.q_2 stored in
            // h, and label 2 follows y9.c0_2.j with 2000.
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            y5.i0_2.b(result)
                            return c9.n_2.a
                        }
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    y5.i0_2.b(result)
                } else {
                    y5.i0_2.b(result)
                    // This throws ClassCastException if h does not hold a y9.q_2.
                    val job: n1_2 = (captured as k7.c_2).h as y9.q_2
                    state = 1
                    if (job.u(this) === suspended) {
                        return suspended
                    }
                }
                // Label 2 is set before the second call, so a resume after it returns at once
                // through the label 2 branch instead of calling y9.c0_2.j again.
                state = 2
                if (y9.c0_2.j(2000L, this) === suspended) {
                    return suspended
                }
                c9.n_2.a
            }
            10 -> {
                val camera = captured as v.h_2
                val suspended = COROUTINE_SUSPENDED
                var value = result
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    y5.i0_2.b(value)
                } else {
                    y5.i0_2.b(value)
                    // Kind 10 takes the first value of camera.u_3 that a CameraStatePredicate
                    // built with 2, null and 3 accepts, and returns a value based on that state's
                    // type.
                    val states: StateFlow<Any?> = camera.u_3
                    val predicate = CameraStatePredicate(2, null, 3)
                    state = 1
                    value = Flows.first(states, predicate, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // An m1_2 yields a k2_2 holding the camera. An l1_2 or k1_2 calls camera.a() and
                // yields a k2_2 holding that state's a or i field. An s1 calls camera.a(), passes
                // a message to m6.d_2.l, and yields null. Any other type calls
                // androidx.lifecycle.s_2.b() and yields null.
                val cameraState = value as j1_2
                if (cameraState is m1_2) {
                    k2_2(camera, null, 2)
                } else if (cameraState is l1_2) {
                    camera.a()
                    k2_2(null, cameraState.a, 1)
                } else if (cameraState is k1_2) {
                    camera.a()
                    k2_2(null, cameraState.i, 1)
                } else if (cameraState is s1) {
                    camera.a()
                    m6.d_2.l("Unexpected CameraState: ", cameraState)
                    null
                } else {
                    androidx.lifecycle.s_2.b()
                    null
                }
            }
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    y5.i0_2.b(result)
                } else {
                    y5.i0_2.b(result)
                    val target = captured as b1.m_2
                    state = 1
                    // Kind 11 passes the target and this continuation to the static b on b1.m_2
                    // and ends with c9.n_2.a.
                    if (b1.m_2.b(target, this) === suspended) {
                        return suspended
                    }
                }
                c9.n_2.a
            }
            12 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    y5.i0_2.b(result)
                } else {
                    y5.i0_2.b(result)
                    val owner = captured as c5.g_2
                    state = 1
                    // Kind 12 builds aa.t_2 from the owner, null and 13, and runs it inside a v1_2
                    // made from this continuation and its context.
                    val block = aa.t_2(owner, null, 13)
                    val scopeCoroutine = v1_2(this, context)
                    // The block is started through startUndispatchedOrReturn; c9.n_2.a is returned
                    // only after that start does not report suspension, or after a later resume.
                    if (Undispatched.startUndispatchedOrReturn(scopeCoroutine, true, scopeCoroutine, block) === suspended) {
                        return suspended
                    }
                }
                c9.n_2.a
            }
            13 -> {
                val suspended = COROUTINE_SUSPENDED
                var value = result
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        y5.i0_2.b(value)
                    } else {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    y5.i0_2.b(value)
                    // Kind 13 treats the captured y9.g0_2 as an n1_2 and awaits it through u; the
                    // value returned becomes the block's result.
                    val job: n1_2 = captured as y9.g0_2
                    state = 1
                    value = job.u(this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                value
            }
            14 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    y5.i0_2.b(result)
                } else {
                    y5.i0_2.b(result)
                    state = 1
                    // Kind 14 calls y9.c0_2.j with 1000 before looking at the holder, so the check
                    // below sees the holder as it is after that call returns.
                    if (y9.c0_2.j(1000L, this) === suspended) {
                        return suspended
                    }
                }
                val holder = captured as y1_2
                // Under the lock on holder.c, the block ends early if b is already true or a is
                // non-zero. Otherwise it clears f and sets b, so later runs stop here. Only the
                // run that set b goes on to call a() on the g1.a_2 in e, and that call happens
                // outside the lock.
                synchronized(holder.c) {
                    if (holder.b || holder.a != 0) {
                        return c9.n_2.a
                    }
                    holder.f = null
                    holder.b = true
                }
                ((captured as y1_2).e as g1.a_2).a()
                c9.n_2.a
            }
            15 -> {
                val unit = c9.n_2.a
                val pair = captured as y.n_2
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            y5.i0_2.b(result)
                            return unit
                        }
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    y5.i0_2.b(result)
                } else {
                    y5.i0_2.b(result)
                    // Kind 15 calls i on the pair's a member and then on its b member, each only
                    // when it is non-null.
                    val first: c5.f? = pair.a
                    if (first != null) {
                        state = 1
                        first.i()
                        if ((unit as Any) === suspended) {
                            return suspended
                        }
                    }
                }
                // Label 2 is set before calling i on the second member, so a resume with label 2
                // returns without repeating either call.
                val second: c5.f? = pair.b
                if (second != null) {
                    state = 2
                    second.i()
                    if ((unit as Any) === suspended) {
                        return suspended
                    }
                }
                unit
            }
            16 -> {
                val unit = c9.n_2.a
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    y5.i0_2.b(result)
                } else {
                    y5.i0_2.b(result)
                    val backends = captured as z.a_2
                    state = 1
                    // Kind 16 logs first. Then, for each entry in the map c, it calls y9.c0_2.h
                    // with backend.b.e and starts an aa.t_2 block built from the backend, null and
                    // 10 through y9.c0_2.e on backend.a.a, collecting what each start returns.
                    Log.d("CXCP", "CameraBackends#shutdown")
                    val backendsById = backends.c
                    // The list is sized to the map's entry count; for example, two backends give a
                    // list of two.
                    val shutdowns = ArrayList<Any?>(backendsById.size)
                    for (entry in backendsById.entries) {
                        val backend = entry.value as v.y_2
                        Log.d("CXCP", "Camera2Backend#shutdownAsync")
                        y9.c0_2.h(backend.b.e)
                        shutdowns.add(y9.c0_2.e(backend.a.a, null, null, aa.t_2(backend, null, 10), 3))
                    }
                    // Waits on all collected results through y9.c0_2.t. Any non-suspended return
                    // is replaced by c9.n_2.a.
                    val joined = y9.c0_2.t(shutdowns, this)
                    if ((if (joined !== COROUTINE_SUSPENDED) unit else joined) === suspended) {
                        return suspended
                    }
                }
                unit
            }
            17 -> {
                val suspended = COROUTINE_SUSPENDED
                var value = result
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    y5.i0_2.b(value)
                } else {
                    y5.i0_2.b(value)
                    val link = captured as ContinuationLink
                    state = 1
                    // Kind 17 closes the link and passes the resulting PrinterResult through
                    // getOrThrow, whose returned value is dropped; the block then ends with
                    // c9.n_2.a.
                    value = link.close(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                (value as PrinterResult).getOrThrow()
                c9.n_2.a
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                var value = result
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        y5.i0_2.b(value)
                    } else {
                        x8.i_2.b("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    y5.i0_2.b(value)
                    // The else branch connects to the captured device's deviceId over
                    // TransportType.BLE_GATT, passing an empty string and 10000 as the next two
                    // arguments. It returns whatever connect returns.
                    val connector = SessionConnector.INSTANCE
                    val deviceId = (captured as DiscoveredDevice).deviceId
                    val type = TransportType.BLE_GATT
                    state = 1
                    value = connector.connect(deviceId, type, "", 10000, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                value
            }
        }
    }
}
