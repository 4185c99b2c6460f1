/*
 * Runs one of two deferred steps chosen by kind. Kinds 0 and 1 call onLoginSuccess on the view
 * model with the timestamp and user, unless the boolean flag is already true; DeletedAccountAction
 * and DeletedAccountHandler set such a flag. Any other kind loads a page of messages and passes it
 * to the updater. The untyped constructor values are cast by kind, so mismatched types throw
 * ClassCastException.
 */
package com.belvivia.moss.login.vm

import app.repo.ConversationRepository
import com.belvivia.moss.home.conversation.vm.MessageListUpdater
import com.belvivia.moss.sdk.model.req.account.User
import java.io.Serializable
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

class DeferredLoginAction(
    private val first: Any,
    private val second: Any,
    private val third: Serializable,
    private val timestamp: Long,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0, 1 -> {
                val flag = first as Ref.BooleanRef
                val vm = second as LoginVM
                val user = third as User
                if (!flag.element) {
                    vm.onLoginSuccess(timestamp, user)
                }
            }
            else -> {
                val updater = first as MessageListUpdater
                val repo = second as ConversationRepository
                val keyword = third as String
                // Requests up to 20 messages for keyword, paged from timestamp.
                updater.invoke(
                    ConversationRepository.queryMessagesPage(
                        20,
                        timestamp,
                        keyword,
                        true,
                    ),
                )
            }
        }
    }
}
