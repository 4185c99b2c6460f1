/*
 * Collects a successful feedback response, ignoring its value, and emits Success(true) on the view
 * model's eventChannel for each item received.
 */
package com.belvivia.moss.my.settings.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector

class FeedbackSuccessCollector<T : Any>(private val viewModel: FeedbackVM) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        L.i("Feedback feedback succeed!")
        viewModel.eventChannel.emit(UiState.Success(true))
    }
}
