/*
 * Reads the newest row of the message table for one chat, ordered by createdAt descending, and
 * emits it, or null when the chat has no rows. The emit sits inside the try, so a collector
 * failure takes the same path as a query failure. Either one is logged and, while the coroutine is
 * still active, rethrown as DBException, whose first argument tells whether WCDB raised it.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.model.schema.DBConversation
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import com.tencent.wcdb.winq.Order
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

suspend inline fun ConversationLastMsgFlow(
    collector: FlowCollector<Conversation?>,
    repo: ConversationRepository,
    chatId: String
) {
    try {
        val result = DB.getDb().getFirstObject(
            DBConversation.allBindingFields(),
            "message",
            DBConversation.chatId.eq(chatId),
            DBConversation.createdAt.order(Order.Desc)
        ) as Conversation?
        collector.emit(result)
    } catch (e: Throwable) {
        L.e(e)
        if (MossSdk.isDebug) {
            L.e("DBException: ${e.message}")
        }
        if (currentCoroutineContext().isActive) {
            throw DBException(
                e is WCDBException,
                -1,
                e.toString()
            )
        }
    }
}
