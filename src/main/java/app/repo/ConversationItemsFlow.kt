/*
 * Emits the result of one ConversationRepository.queryMessagesPage call into a flow collector. Any
 * failure, including one thrown by emit, is logged, shown as a toast in debug builds and rethrown
 * as a DBException that records whether WCDB raised it.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.util.L
import com.hjq.toast.Toaster
import com.tencent.wcdb.base.WCDBException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class ConversationItemsFlow(
    private val repo: ConversationRepository,
    private val chatId: String,
    private val timestamp: Long,
    private val withDetails: Boolean,
) {
    suspend fun invokeSuspend(collector: FlowCollector<List<ConversationItemDto>>) {
        try {
            collector.emit(ConversationRepository.queryMessagesPage(20, timestamp, chatId, withDetails))
        } catch (t: Throwable) {
            L.e(t)
            if (MossSdk.isDebug) {
                Toaster.show("DBException: ${t.message}")
            }
            // Once the collecting coroutine is no longer active, the error is swallowed and the
            // method returns normally.
            if (coroutineContext.isActive) {
                throw DBException(t is WCDBException, -1, t.toString())
            }
        }
    }
}
