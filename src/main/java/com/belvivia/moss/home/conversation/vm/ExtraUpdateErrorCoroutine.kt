/*
 * Turns a failed extra-info update into one generic DbError state on the owner's eventChannel;
 * every exception passed to run gives the same state.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiState

/**
 * 更新消息扩展信息失败 → emit 数据库错误。
 */
class ExtraUpdateErrorCoroutine(
    private val owner: com.belvivia.moss.home.conversation.vm.ConversationViewModel
) {
    suspend fun run(e: DBException) {
        owner.eventChannel.emit(
            UiState.Error(DBError.DbError())
        )
    }
}
