/*
 * Re-sends the list left after a deletion to the owner's eventChannel as a Success wrapping
 * Triple(pageAction, items, 1); run must be called from a coroutine because emit suspends.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.UiState

/**
 * 删除消息后的 UI 刷新：把删除后的列表重新发给界面。
 */
class ExtraDeleteCoroutine(
    private val owner: com.belvivia.moss.home.conversation.vm.ConversationViewModel,
    private val items: java.util.ArrayList<Any>
) {

    suspend fun run() {
        owner.eventChannel.emit(
            UiState.Success(
                Triple(
                    first = owner.pageAction,
                    second = this.items,
                    third = 1
                )
            )
        )
    }
}
