/*
 * Drives the info screen from upload states by showing or hiding loading and applying the uploaded
 * picture to the group avatar.
 */
package com.belvivia.moss.contact.group

import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class GroupInfoStateCollector<T>(
    val activity: GroupInfoActivity,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (val state = value as UiState<*>) {
            is UiState.Loading -> activity.showLoading(true)
            is UiState.Success -> {
                activity.hideLoading()
                // Success data is taken as the picture string; it is stored on the activity before
                // the avatar view loads it.
                activity.picture = state.data as String
                ViewUtils.loadGroupAvatar(activity.binding.createGroupAvatar, state.data)
            }
            is UiState.Error -> activity.hideLoading()
            else -> Unit
        }
    }
}
