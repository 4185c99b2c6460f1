/*
 * Ignores Loading states and hands the media list of each Success to the activity's moments
 * adapter through N.
 */
package com.belvivia.moss.contact

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.UserMomentsPreview
import kotlinx.coroutines.flow.FlowCollector

class ProfileMomentsCollector<T>(
    private val activity: ProfileActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (val state = value) {
            is UiState.Loading -> {}
            is UiState.Success<*> -> {
                // The cast assumes a Success always carries a UserMomentsPreview, and any other
                // payload throws ClassCastException. States other than Loading or Success pass
                // through with no effect.
                val preview = state.data as UserMomentsPreview
                val momentsAdapter = activity.getMomentsAdapter()
                momentsAdapter.N(preview.mediaList)
            }
        }
    }
}
