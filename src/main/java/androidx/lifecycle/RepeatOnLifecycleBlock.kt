package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * Invokes [block] with [receiver] as its coroutine scope.
 */
internal class RepeatOnLifecycleBlock(private val receiver: CoroutineScope, val block:suspend CoroutineScope.() -> Unit) {


    /**
     * Suspends until block returns; any exception from block reaches the caller.
     */
    suspend fun run(){
        block.invoke(receiver)
    }
}
