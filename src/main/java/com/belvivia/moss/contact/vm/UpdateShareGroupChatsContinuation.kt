/*
 * Builds the group share list in one pass rather than from a flow. It emits a search header, then
 * each saved group of the current user with its selection state, or an empty placeholder, as one
 * success state.
 */
package com.belvivia.moss.contact.vm

import androidx.databinding.UiHelpers
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.contact.ContactListFragment
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.CoroutineScope
import orzs.faawt.ckj_20260322175801.R
import app.repo.GroupMetadataRepo
import app.repo.BaseRepo
import app.repo.GroupMetadataQuery
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto

internal class UpdateShareGroupChatsContinuation(
    private val viewModel: ContactListVM,
    private val fragment: ContactListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val viewModel = viewModel
        val fragment = fragment
        val header = HeaderItem(
            "search",
            R.string.contacts_tab_name,
            R.drawable.ic_avatar_default,
            0
        )
        val rawItems = ArrayList<Any>()
        rawItems.add(header)
        // Null when no user is signed in, and it is still passed to the query.
        val pubkey = UserManager.getCurrentUser()?.pubkey
        // A null result adds nothing, so only the header is emitted.
        val grpMetadata =
            BaseRepo.runSafely(GroupMetadataQuery(GroupMetadataRepo, pubkey, 0)) as List<GroupMetadataDto>?
        if (grpMetadata != null) {
            if (grpMetadata.isNotEmpty()) {
                for (item in grpMetadata) {
                    rawItems.add(
                        viewModel.buildSelectItem(
                            item,
                            fragment.selectedItems
                        )
                    )
                    // Every group, the last included, is followed by a divider, so two groups give
                    // five rows: header, group, divider, group, divider.
                    rawItems.add(Divider(2))
                }
            } else {
                UiHelpers.addEmptyItem(R.string.empty_list_contact_saved_group, rawItems)
            }
        }
        viewModel.stateChannel.emit(UiState.Success(rawItems))
    }

}
