package camera.session

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

// Applies the owner's transform to one emitted value.
suspend fun <T, C> ScopedChildBody(
    descriptor: ScopedTransformFlow<T, C>,
    jobRef: FlowCollector<C>,
    initialValue: T
) {
    descriptor.transform(jobRef, initialValue)
}

// Collects the upstream flow, launching a new child for every value.
suspend fun <T, C> scopedChildBodyInScope(
    entryTransformer: CoroutineScope,
    jobRef: ScopedTransformFlow<T, C>,
    notifyToken: FlowCollector<C>
) {
    // Holds the most recently launched child so the next value can cancel it; null until the first
    // emission.
    val currentJobHolder = Ref.ObjectRef<Job?>()
    val command = jobRef.flow
    // Every upstream value goes through ScopedCollector, which replaces any running child.
    command.collect(ScopedCollector(currentJobHolder, entryTransformer, jobRef, notifyToken))
}
