package com.belvivia.moss.contact.group.vm

import androidx.lifecycle.viewModelScope
import app.repo.BaseRepo
import app.repo.GroupMetadataRepo
import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import com.belvivia.moss.sdk.model.schema.GroupMetadata

/**
 * Holds the state of one group's metadata.
 */
class GroupMetadataViewModel : GroupBaseViewModel<GroupMetadata>() {

    /** The group's stored metadata, or NotFoundError when it is not stored; kept for a screen that collects late. */
    val metadataState = MutableSharedFlow<UiState<GroupMetadata>>(replay = 1)

    /** Reads the group's metadata from the database and publishes it on [metadataState]. */
    fun loadData(groupId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val metadata = groupId?.let { BaseRepo.runSafely { GroupMetadataRepo.getGroupMetadata(it) } }
            if (metadata != null) {
                metadataState.emit(UiState.Success(metadata))
            } else {
                metadataState.emit(UiState.Error(DBError.NotFoundError()))
            }
        }
    }

    /** Brings the group's member list up to date with the server. */
    fun loadMembers(groupId: String?) {
        val user = UserManager.getCurrentUser() ?: return
        if (groupId == null) return
        GroupManager.fetchGroupMembers(user, groupId, false, {}, {})
    }
}
