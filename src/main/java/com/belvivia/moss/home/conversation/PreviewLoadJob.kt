/*
 * Loads the conversation for the activity's pubkey and hands each result to PreviewTextCollector,
 * which renders it into the preview. The query runs on the IO dispatcher while collection stays on
 * the caller's context. Errors are logged at two layers: the generic catch before flowOn and the
 * API HTTP handler after it.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.base.util.catchApiHttpException as handleErrors
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.repo.ConversationErrorHandler2
import app.repo.ConversationQueryFlow
import app.repo.ConversationRepository

internal class PreviewLoadJob(
    internal val activity: ConversationTextPreviewActivity,
) {
    suspend fun run() {
        val pubkey = activity.pubkey
        val conversationQueryFlow =
            flow<Conversation?> {
                // A null pubkey is passed as an empty string instead of skipping the query.
                ConversationQueryFlow(this, ConversationRepository.instance, pubkey ?: "")
            }
        val errorHandlingFlow =
            conversationQueryFlow.catch { L.e(it) }
        val flowOnIO = errorHandlingFlow.flowOn(Dispatchers.IO)
        val conversationFlow =
            flowOnIO.handleErrors {
                L.e(it)
            }
        // run suspends until the flow completes or the calling scope is cancelled.
        conversationFlow.collect(PreviewTextCollector(activity))
    }
}
