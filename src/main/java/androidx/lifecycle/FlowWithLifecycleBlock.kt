package androidx.lifecycle

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] and sends every value to [producer].
 */
internal class FlowWithLifecycleBlock<T>(
    private val flow: Flow<T>,
    private val producer: SendChannel<T>) {

    suspend fun run() {
        // send suspends while the channel is full, so collection pauses with it.
        flow.collect {
            producer.send(it)
        }
    }
}
