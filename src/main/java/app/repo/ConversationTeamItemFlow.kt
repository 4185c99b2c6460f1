/*
 * Builds a cold flow that loads one conversation item by id through ConversationRepository's query
 * and emits it once. Failures are logged, shown in debug builds, and surfaced as a DBException
 * that records whether WCDB raised them.
 */
package app.repo

import androidx.databinding.UiHelpers
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

fun ConversationRepository.conversationTeamItemFlow(conversationId: String) = flow {
    try {
        // this@conversationTeamItemFlow passes the receiver repository rather than the
        // FlowCollector that this means inside the builder.
        val data = ConversationRepository.queryConversationItem(conversationId, this@conversationTeamItemFlow)
        emit(data)
    } catch (failure: Throwable) {
        L.e(failure)
        if (MossSdk.isDebug) {
            UiHelpers.showError(failure, StringBuilder("DBException: "))
        }
        val isWcdbError = failure is WCDBException
        if (coroutineContext.isActive) {
            throw DBException(isWcdbError, -1, failure.toString())
        }
    }
}.catch { failure ->
    L.e(failure.toString())
    // An existing DBException passes through, so its WCDB flag survives.
    if (coroutineContext.isActive) {
        throw if (failure is DBException) failure else DBException(false, -1, failure.toString())
    }
}
