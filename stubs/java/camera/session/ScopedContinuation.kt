// Stand-in for kotlinx.coroutines' undispatched-context continuation (StackFrameContinuation), under the name the merged code uses: resumes the caller under the given context.
package camera.session

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ScopedContinuation(
    private val delegate: Continuation<Any?>,
    override val context: CoroutineContext
) : Continuation<Any?> {
    override fun resumeWith(result: Result<Any?>) {
        delegate.resumeWith(result)
    }
}
