/*
 * Runs block while holding the mutex, so concurrent runs take turns. coroutineScope waits for any
 * children block starts, and finally releases the lock even after failure or cancellation.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

/**
 * Runs [block] in a new [coroutineScope] while holding [mutex].
 */
internal class RepeatOnLifecycleRunner(val mutex:Mutex, private val block:suspend CoroutineScope.() -> Unit) {

    suspend fun run(){
        mutex.lock()
        try {
            coroutineScope {
                RepeatOnLifecycleBlock(this, block).run()
            }
        } finally {
            mutex.unlock()
        }
    }

}
