/*
 * Copies loaded contact metadata into the edit screen. Only a Success state updates note, avatar
 * and picture. Every state still writes the current values back into both inputs.
 */
package com.belvivia.moss.contact.settings

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo

class ContactInfoCollector(val activity: EditContactActivity) {
    suspend fun emit(it: UiState<MetaDataExternalInfo>) {
        if (it != UiState.Default && it !is UiState.Error && it !is UiState.Loading) {
            val state = (it as UiState.Success<MetaDataExternalInfo>)
            activity.note = state.data?.alias ?: ""
            // Tags are joined with commas, so tags [a, b] become "a,b". Null data or null tags
            // give an empty string.
            activity.avatar = state.data?.tags?.joinToString(",") ?: ""
            activity.picture = state.data?.remark ?: ""
        }
        activity.getBinding().noteInput.setText(activity.note)
        activity.getBinding().tagsInput.setText(activity.avatar)
    }
}
