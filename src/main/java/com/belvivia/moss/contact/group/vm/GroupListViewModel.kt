/*
 * Builds a display list of a header item, each stored group metadata entry followed by a divider,
 * and a footer with the group count or an empty-list message, then publishes it as one success
 * event.
 */
package com.belvivia.moss.contact.group.vm

import app.repo.GroupMetadataQuery
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.Footer
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.getStr
import app.repo.BaseRepo
import app.repo.GroupMetadataRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R

class GroupListViewModel: StateViewModel<List<Any>>() {

    fun loadGroups() {
        val groupsList = mutableListOf<Any>()
        groupsList.add(
            HeaderItem(
                "search",
                R.string.contacts_tab_name,
                R.drawable.ic_avatar_default,
                0
            )
        )
        // The query is keyed on the current user's pubkey, which may be null; a null result skips
        // the whole block, so no event is sent.
        val datas = BaseRepo.runSafely(
            GroupMetadataQuery(GroupMetadataRepo, UserManager.getCurrentUser()?.pubkey, 0)
        ) as List<GroupMetadataDto>?
        datas?.let {
            if(it.isNotEmpty()){
                // 每项后添加分割线
                for (data in datas){
                    groupsList.add(data)
                    groupsList.add(Divider(2))
                }
                // Example: groups g1 and g2 give header, g1, divider, g2, divider; this drops the
                // trailing divider so the footer follows g2 directly.
                groupsList.removeAt(groupsList.lastIndex) //移除最后一个分割线
                // 添加footer
                groupsList.add(Footer(it.size.toString() + " " + getStr(R.string.contacts_counts_group_chats)))
            }else{
                groupsList.add(Footer(getStr(R.string.empty_list_contact_saved_group)))
            }
            // Posted to the main queue, so the screen's collector (started once it is CREATED) gets it.
            viewModelScope.launch(Dispatchers.Main) {
                eventChannel.emit(UiState.Success(groupsList))
            }
        }

    }

}
