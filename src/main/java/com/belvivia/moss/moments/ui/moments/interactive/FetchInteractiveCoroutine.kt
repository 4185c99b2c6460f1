/*
 * Starts one background fetch of moments interactions and sends the result to the view model's
 * eventChannel. isAll picks a cold flow. Failures go to handleFetchInteractiveError. Each emitted
 * list goes to InteractiveListCollector, which also moves cursorId for the next call.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.util.catchDBException as catchDbException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repo.MomentsInteractionNewFlow
import app.repo.MomentsInteractionPageFlow
import app.repo.MomentsInteractionRepository
import com.belvivia.moss.sdk.model.schema.MomentsInteraction
import kotlinx.coroutines.flow.flow

/**
 * 处理分页查询请求
 */
fun MomentsInteractiveState.fetchInteractive(isAll: Boolean) {
    viewModelScope.launch(Dispatchers.IO) {
        MomentsInteractionRepository.instance.let { repo ->
            if (isAll) {
                // The flow body runs only when collect starts, on the IO dispatcher, so cursorId
                // and cursorTime are read then and not when fetchInteractive is called.
                flow<List<MomentsInteraction>> {
                    MomentsInteractionPageFlow(this, repo, cursorId)
                }
            } else {
                flow<List<MomentsInteraction>> {
                    MomentsInteractionNewFlow(this, repo, cursorTime, cursorId)
                }
            }
        }.catchDbException { e ->
            handleFetchInteractiveError(
                this@fetchInteractive, e
            )
        }.collect(InteractiveListCollector(this@fetchInteractive))
    }
}
