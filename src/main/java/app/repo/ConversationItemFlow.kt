/*
 * Wraps ConversationRepository.queryConversationItemWithUser for one conversation id in a flow
 * that emits its result once. Any failure is logged and shown in debug builds. While the coroutine
 * is still active, it is rethrown as a DBException whose first argument tells whether a WCDB error
 * caused it.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class ConversationItemFlow(
    private val repo: ConversationRepository,
    private val conversationId: String
) {
    fun queryConversationItemDtoByFlow(): Flow<ConversationItemDto?> = flow {
        try {
            emit(ConversationRepository.queryConversationItemWithUser(conversationId))
        } catch (e: Throwable) {
            L.e(e)
            if (MossSdk.isDebug) {
                androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
            }
            if (currentCoroutineContext().isActive) {
                throw DBException(e is WCDBException, -1, e.toString())
            }
        }
    }
}
