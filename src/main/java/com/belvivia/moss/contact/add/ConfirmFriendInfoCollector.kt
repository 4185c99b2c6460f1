/*
 * Fills the confirm-friend form from fetched contact info. On success it stores the alias, the
 * tags joined with commas and the remark on the activity, then writes the alias and tags into
 * their inputs.
 */
package com.belvivia.moss.contact.add

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo

class ConfirmFriendInfoCollector(private val activity: ConfirmFriendActivity) {
    suspend fun collect(state: UiState<MetaDataExternalInfo>) {
        when(state) {
            UiState.Default,
            is UiState.Error,
            is UiState.Loading -> {

            }
            is UiState.Success -> {
                // Missing data or fields become empty strings. For example, tags ["a","b"] are
                // stored as "a,b".
                activity.alias = state.data?.alias ?: ""
                activity.tags = state.data?.tags?.joinToString(",") ?: ""
                activity.remarks = state.data?.remark ?: ""
            }
        }
        // The inputs are rewritten for every state, so non-success states show whatever alias and
        // tags the activity already holds.
        activity.binding.aliasInput.setText(activity.alias)
        activity.binding.tagsInput.setText(activity.tags)
    }
}
