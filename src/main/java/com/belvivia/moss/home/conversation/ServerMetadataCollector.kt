/*
 * Collects UI states for a team conversation's server metadata. When a Success state carries data,
 * it colours the fragment's name view with nameColor and shows the name. Loading, Error and
 * Default states change nothing on screen.
 */
package com.belvivia.moss.home.conversation

import android.graphics.Color
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import kotlinx.coroutines.flow.FlowCollector

class ServerMetadataCollector<T>(
    private val fragment: TeamConversationFragment
): FlowCollector<T>{
    override suspend fun emit(value: T) {
        // The cast is unchecked, so T must carry UiState<ServerMetadata> values for the branches
        // below to match.
        when(val it = value as UiState<ServerMetadata>) {
            is UiState.Loading -> {}
            is UiState.Success -> {
                // A Success state with null data leaves the name view untouched.
                val data = it.data ?: return
                run {
                    fragment.binding.name.setTextColor(
                        Color.parseColor(data.nameColor)
                    )
                    fragment.binding.name.text = data.name
                }
            }

            is UiState.Error -> {

            }

            is UiState.Default -> {
            }
        }
    }
}
