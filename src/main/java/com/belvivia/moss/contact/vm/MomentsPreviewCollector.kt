/*
 * Forwards each moments preview, including null, to the profile view model's momentsPreviewFlow,
 * wrapped as Success.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.UserMomentsPreview
import kotlinx.coroutines.flow.FlowCollector

internal class MomentsPreviewCollector(
    private val viewModel: ProfileVM
) : FlowCollector<UserMomentsPreview?> {

    override suspend fun emit(value: UserMomentsPreview?) {
        viewModel.momentsPreviewFlow.emit(UiState.Success(value))
    }
}
