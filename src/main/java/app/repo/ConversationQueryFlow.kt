/*
 * Fetches one conversation by ID through the repository and emits it, possibly null, to the
 * collector once. A failure from either the lookup or the emit is logged and rethrown as a
 * DBException.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Get a flow that queries a conversation by ID.
 */
suspend fun ConversationQueryFlow(
    collector: FlowCollector<Conversation?>,
    repo: ConversationRepository,
    conversationId: String
) {
    try {
        val conv = repo.getConversation(conversationId)
        collector.emit(conv)
    } catch (e: Throwable) {
        L.e(e)
        if (MossSdk.debug) {
            androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
        }
        // DBException is given whether the cause was a WCDBException. When the coroutine is
        // inactive, nothing is thrown.
        val isWcdbError = e is WCDBException
        if (currentCoroutineContext().isActive) {
            throw DBException(isWcdbError, -1, e.toString())
        }
    }
}
