/*
 * Each time the lifecycle reaches minActiveState, repeatOnLifecycle restarts a
 * FlowWithLifecycleBlock that collects the flow into the producer's channel.
 */
package androidx.lifecycle

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

internal class FlowWithLifecycleProducer<T>(private val lifecycle:Lifecycle, private val minActiveState:Lifecycle.State, private val flow: Flow<T>) {
    suspend fun run(producer: ProducerScope<T>) {
        lifecycle.repeatOnLifecycle(minActiveState) {
            FlowWithLifecycleBlock(flow, producer).run()
        }
    }
}
