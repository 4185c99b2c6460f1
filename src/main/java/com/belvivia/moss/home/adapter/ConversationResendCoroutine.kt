/*
 * Fetches the message's conversation from ConversationRepository on the IO dispatcher and passes
 * it to MessageResendCollector, which shows the resend dialog. Any failure is only logged, and run
 * returns after that single value is collected.
 */
package com.belvivia.moss.home.adapter

import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import com.belvivia.moss.base.util.catchApiHttpException as catchError
import com.belvivia.moss.home.model.IConversationMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.repo.ConversationRepository

class ConversationResendCoroutine(
    val message: IConversationMessage,
    val adapterHost: ConversationMessageAdapter
) {

    suspend fun run() = flow { emit(ConversationRepository.getConversation(message.conversation.id ?: "")) }
        .flowOn(Dispatchers.IO)
        .catch { L.e(it) }
        .collect(MessageResendCollector(adapterHost))

}
