/*
 * Makes each upstream value replace the work started for the previous value. Emitting cancels the
 * running child and waits for it to finish. It then launches a new undispatched child in the given
 * scope, which runs the flow's transform on the value. The shared Ref holds the one current child
 * between emissions.
 */
package camera.session

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Cancels and joins the previous child before launching one for the new value.
class ScopedCollector<T, C>(
    val jobRef: Ref.ObjectRef<Job?>,
    val entryTransformer: CoroutineScope,
    val manifest: ScopedTransformFlow<T, C>,
    val notifyToken: FlowCollector<C>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val oldJob = jobRef.element
        if (oldJob != null) {
            oldJob.cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
            // Joining makes sure the old child has fully stopped before the new one starts.
            oldJob.join()
        }

        val launchedJob = entryTransformer.launch(start = CoroutineStart.UNDISPATCHED) {
            ScopedChildBody(manifest, notifyToken, value)
        }

        jobRef.element = launchedJob
    }
}
