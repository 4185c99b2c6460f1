/*
 * Wraps a coroutine context as a scope that close() cancels, so anything that releases
 * AutoCloseables can also stop its coroutines.
 */
package app.viewmodel3

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableCoroutineScope(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {
    override fun close() {
        coroutineContext.cancel()
    }
}
