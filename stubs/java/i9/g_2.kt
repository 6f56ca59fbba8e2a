// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (i = create, k = invokeSuspend), under the name the merged code uses.
package i9

/**
 * Kotlin subclasses see invokeSuspend with its Result parameter, which only a Kotlin override
 * can implement. A failure reaches k as c9.h_2, which y5.i0_2.b rethrows.
 */
abstract class g_2(arity: Int, completion: kotlin.coroutines.Continuation<Any?>?) : JavaSuspendLambda(arity, completion) {
    override fun invokeSuspend(result: Result<Any?>): Any? = k(result.fold({ it }, { c9.h_2(it) }))
}
