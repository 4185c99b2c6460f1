/*
 * Restores a recalled message for re-editing when a recall event arrives. The cached content is
 * decoded by conversation id and appended to the input. Its quoted message is looked up and shown
 * again if it is still present, and its mentions are added back to the fragment's list. If no
 * cache exists, a toast shows the recall-edit-expired string.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.home.model.RecallConversationMessage
import com.belvivia.moss.home.util.RecallMessageCodec
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R
import app.repo.ConversationRepository

class RecallCacheCollector(
    private val scope: CoroutineScope,
    private val fragment: ConversationFragment
) :
    FlowCollector<RecallConversationMessage> {
    override suspend fun emit(value: RecallConversationMessage) {
        val cache = RecallMessageCodec.decodeRecallCache(value.conversation.id)
        cache?.apply {
            fragment.binding.inputEdit.append(this.content)
            val out: ConversationItemDto? =
                if (!quoteId.isNullOrEmpty()) {
                    // A failed quote lookup is logged, surfaced as an error in debug builds and
                    // treated as no quote, so the text is still restored.
                    try {
                        ConversationRepository.instance.queryConversationItemWithUser(
                            quoteId!!
                        )
                    } catch (e: Throwable) {
                        L.e(e)
                        if (MossSdk.isDebug) {
                            androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
                        }
                        null
                    }
                } else {
                    null
                }
            // The quote is shown only if it exists, is not itself a recall and has no deletedAt.
            if (out != null && out.type != MessageType.RECALL.value && out.deletedAt == null) {
                // 回复内容
                fragment.showQuote2(
                    this.quoteId,
                    out
                )
            }
            mentions?.let {
                if (it.isNotEmpty()) {
                    fragment.mentionList.addAll(it)
                }
            }
        } ?: run {
            com.hjq.toast.Toaster.show(getStr(R.string.message_recall_edit_expired))
        }
    }
}
