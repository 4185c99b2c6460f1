/*
 * Turns a failed team-messages HTTP request into a network error on the team view model's uiState.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

class RequestTeamMessagesErrorCoroutine constructor(

    private val teamVM: TeamVM

) {

    suspend operator fun invoke(exception: ApiHttpException) {

        // The exception is not inspected, so every failure becomes the same NetworkError.
        teamVM.uiState.emit(UiState.Error(ApiError.NetworkError()))

    }
}
