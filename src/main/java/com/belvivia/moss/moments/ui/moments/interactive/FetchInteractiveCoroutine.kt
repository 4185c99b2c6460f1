package com.belvivia.moss.moments.ui.moments.interactive

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.util.catchDBException as catchDbException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repo.MomentsInteractionRepository

/**
 * 处理分页查询请求
 */
fun MomentsInteractiveState.fetchInteractive(isAll: Boolean) {
    viewModelScope.launch(Dispatchers.IO) {
        MomentsInteractionRepository.let {
            if (isAll) {
                it.momentsInteractionPageFlow(
                    cursorId
                )
            } else {
                it.momentsInteractionNewFlow(
                    cursorTime, cursorId
                )
            }
        }.catchDbException { e ->
            handleFetchInteractiveError(
                this@fetchInteractive, e
            )
        }.collect(InteractiveListCollector(this@fetchInteractive))
    }
}
