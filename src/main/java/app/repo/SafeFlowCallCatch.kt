package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

/**
 * Any block failure becomes a DBException that reaches the collector. Its flag is true only for
 * WCDB errors, despite the local name isActive. Nothing is emitted after a failure or
 * cancellation. What the collector throws from emit (first()'s abort, its own error) passes
 * through unchanged.
 */
inline fun <T> safeFlowCall(crossinline block: suspend () -> T): Flow<T> = flow {
    var emitting = false
    try {
        emit(block().also { emitting = true })
    } catch (e: Throwable) {
        if (emitting) throw e
        L.e(e)
        // database exception capture in debug mode
        if (MossSdk.isDebug) {
            L.e("DBException: $e")
        }
        val isActive = e is WCDBException
        val ctx = currentCoroutineContext()
        if (ctx.isActive) {
            throw DBException(isActive, -1, e.toString())
        }
    }
}.catch { safeFlowCallErrorHandler(it) }
