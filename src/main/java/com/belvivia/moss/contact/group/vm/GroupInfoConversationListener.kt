/*
 * Reacts to conversation events by opening the group's conversation once that chat has started.
 * The two Ref.BooleanRef boxes are shared by reference with the listener's creator, so the
 * joinedFlag written here and the ready flag read here are the same flags that the creator holds.
 * Only onStart acts, and stop, refresh and extra events are ignored.
 */
package com.belvivia.moss.contact.group.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.util.L
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import conversation.ConversationListener

class GroupInfoConversationListener(

    private val groupId: String,
    private val vm: GroupInfoViewModel,
    private val joinedFlag: Ref.BooleanRef,
    private val ready: Ref.BooleanRef,

    private val activity: GroupInfoActivity,

) : ConversationListener {
    override fun onStop(data: Conversation) {
    }

    override fun onStart(data: Conversation) {
        kotlin.run {
            L.d(
                "GroupInfoVM ${groupId} ${data.chatId} ${
                    com.belvivia.moss.sdk.util.toJson(
                        data
                    )
                }"
            )
        }
        // Other chats are skipped. A match always sets joinedFlag, but nothing is opened here
        // while ready is still false.
        if (data.chatId == vm.groupChatId) {
            joinedFlag.element = true
            if (ready.element) {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.openConversationCoroutine(activity)
                }
            }
        }
    }

    override fun onRefresh(data: Conversation) {
    }

    override fun onExtra(conversation: Conversation?, extra: String) {
    }

}
