/*
 * Renders the team profile on a successful state. It swaps the loading and content views for the
 * success view, fills in the name, colour, description and avatar, and wires the click listeners.
 * The other states leave the screen as it is.
 */
package com.belvivia.moss.contact

import android.graphics.Color
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import kotlinx.coroutines.flow.FlowCollector

class ProfileStateCollector<T>(private val activity: ProfileActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val data = value as UiState<ServerMetadata>
        when(data) {
            is UiState.Loading -> {

            }
            is UiState.Success -> {
                // A Success with null data returns early, so the loading view stays visible.
                val metadata = data.data ?: return
                activity.binding.apply {
                    ViewUtils.hide(loadingView)
                    ViewUtils.hide(contentView)
                    ViewUtils.show(successView)
                    // nameColor goes through Color.parseColor, which throws on a string it cannot
                    // parse.
                    nameView.setTextColor(Color.parseColor(metadata.nameColor))
                    nameView.text = metadata.name
                    descriptionView.text = metadata.description
                    ViewUtils.loadAvatar(
                        view = avatarView,
                        model = metadata.avatarUrl
                    )
                    // setOnClickListener replaces any earlier listener, so repeated emissions do
                    // not pile up handlers.
                    actionButton.setOnClickListener(
                        ProfileClickListener(activity, 3)
                    )
                    // The avatar listener receives the whole UiState, not only the metadata.
                    avatarView.setOnClickListener(
                        AvatarPreviewClickListener(data, activity, 1)
                    )
                }
            }
            is UiState.Error -> {

            }
            UiState.Default -> {

            }
        }
    }
}
