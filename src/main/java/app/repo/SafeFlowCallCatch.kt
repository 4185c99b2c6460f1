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
 * Any block failure becomes a DBException. Its flag is true only for WCDB errors, despite the
 * local name isActive. Nothing is emitted after a failure or cancellation.
 */
inline fun <T> safeFlowCall(crossinline block: suspend () -> T): Flow<T> = flow {
    try {
        emit(block())
    } catch (e: Throwable) {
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
