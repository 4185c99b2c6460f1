package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.util.catchApiHttpException as handleErrors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import moments.repository.MomentsRepository

internal class FetchMomentsDetailLambda(
    private val momentsId: String,
    private val viewModel: MomentsDetailsViewModel
) {
    /**
     * Loads the post on Dispatchers.IO. Errors are routed to the error continuation, and each
     * successful value is rendered by MomentsPostCollector.
     */
    suspend operator fun invoke() {
        return MomentsRepository.momentsDetailBlock(momentsId)
            .flowOn(Dispatchers.IO)
            .handleErrors(
                FetchMomentsDetailErrorContinuation(viewModel)
            )
            .collect(
                MomentsPostCollector(
                    viewModel
                )
            )
    }
}
