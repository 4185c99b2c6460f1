/*
 * Loads one post's details. The repository flow runs on the IO dispatcher, and failures caught by
 * catchApiHttpException go to the view model's fetchMomentsDetailError. Each emitted post goes to
 * MomentsPostCollector, which builds the screen rows. Invoking suspends until the flow ends.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.util.catchApiHttpException as handleErrors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import com.belvivia.moss.moments.model.MomentsPostData
import kotlinx.coroutines.flow.flow
import moments.repository.RequestMomentsDetailsFlow

internal class FetchMomentsDetailLambda(
    private val momentsId: String,
    private val viewModel: MomentsDetailsViewModel
) {
    suspend operator fun invoke() {
        return flow<MomentsPostData> { RequestMomentsDetailsFlow(momentsId).invoke(this) }
            .flowOn(Dispatchers.IO)
            .handleErrors { viewModel.fetchMomentsDetailError(it) }
            .collect(
                MomentsPostCollector(
                    viewModel
                )
            )
    }
}
