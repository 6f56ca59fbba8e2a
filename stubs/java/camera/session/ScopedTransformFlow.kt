// Stand-in for kotlinx.coroutines' transformLatest flow (ChannelFlowTransformLatest), under the name the merged code uses: the upstream flow and the transform run per value.
package camera.session

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScopedTransformFlow<T, C>(
    val flow: Flow<T>,
    private val transformer: suspend FlowCollector<C>.(T) -> Unit
) {
    suspend fun transform(collector: FlowCollector<C>, value: T) {
        collector.transformer(value)
    }
}
