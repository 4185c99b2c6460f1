package com.belvivia.moss.contact.select.vm

import androidx.databinding.l_2
import androidx.lifecycle.viewModelScope
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupContactItemDto
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import app.repo.GroupMemberRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.viewmodel.StateViewModel

class SelectContactSearchVM : StateViewModel<List<Any>>() {

    private var searchJob: Job? = null

    private fun toSelectContactItem(
        item : ContactItemDto,
        selectedMap: MutableMap<String, SelectContactItem>?,
        disabledMap:   LinkedHashMap<String, Any>,
    ): SelectContactItem {
        // Rows start unselected with time 0; time is only set here for disabled rows.
        val selectContactItem = SelectContactItem(false, 0L)
        selectContactItem.name = item.name
        selectContactItem.displayName = item.displayName
        selectContactItem.alias = item.alias
        selectContactItem.picture = item.picture
        selectContactItem.pubkey = item.pubkey
        selectContactItem.type = item.type
        selectContactItem.nameLatin = item.nameLatin
        // A null selectedMap means nothing is pre-selected.
        selectContactItem.isSelect = selectedMap?.get(selectContactItem.pubkey) != null

        // A pubkey present in disabledMap turns the row off but keeps it selected and time-stamped
        // now, so an existing member shows as checked and cannot be unchecked.
        selectContactItem.isEnable = disabledMap[selectContactItem.pubkey] == null
        if(!selectContactItem.isEnable){
            selectContactItem.isSelect = true
            selectContactItem.time = System.currentTimeMillis()
        }
        return selectContactItem
    }

    private fun toConversationRoomItem(item: ContactItemDto? , selectList: List<Any>?): SelectConversationRoomItem {
        val selectConversationRoomItem = SelectConversationRoomItem(false)

        if (item is GroupContactItemDto) {
            selectConversationRoomItem.userName = item.name
            selectConversationRoomItem.userAvatar = item.picture
            selectConversationRoomItem.chatType = ConversationRoomType.PRIVATE_GROUP.value
            selectConversationRoomItem.id = item.pubkey
            selectConversationRoomItem.pubkey = item.pubkey
            selectConversationRoomItem.displayName = item.displayName
            // A missing count is taken as 0, and the "(n)" suffix is only added when the count is
            // positive, e.g. "Team" with 3 members becomes "Team(3)".
            val memberCount = GroupMemberRepo.countMembers(item.pubkey) ?: 0
            if (memberCount > 0) {
                selectConversationRoomItem.userName = "${selectConversationRoomItem.userName}(${memberCount})"
            }
        } else if (item != null) {
            selectConversationRoomItem.userName = item.name
            selectConversationRoomItem.userAvatar = item.picture
            selectConversationRoomItem.chatType = ConversationRoomType.PRIVATE.value
            selectConversationRoomItem.id = item.pubkey
            selectConversationRoomItem.pubkey = item.pubkey
            selectConversationRoomItem.displayName = item.displayName
        }

        if (selectList != null) {
            // Every entry in selectList is cast to SelectConversationRoomItem, so a list of any
            // other type throws here. Matching is by id only.
            selectConversationRoomItem.isSelect = selectList.isNotEmpty() && selectList.find { (it as SelectConversationRoomItem).id == selectConversationRoomItem.id } != null
        }
        return selectConversationRoomItem
    }

    private fun isMemberSelectable(
        action: String,
        member: String,
        creator: String,
        admins: List<String>?,
    ): Boolean {
        if (action == "group_minus_member") {
            val app = UserManager.getCurrentUser()
            // When removing members, the current user, the creator and any admin cannot be picked.
            // A null admin list is treated as no admins.
            return !(member == app?.pubkey || member == creator || (admins?.contains(member) ?: false))
        }
        // Every action other than removal allows every member.
        return true
    }

    fun searchContacts(contacts: List<Any>, keyword: String ) {
        val searchResult = mutableListOf<Any>()
        val namePinyinList = mutableListOf<Any>()
        // An empty keyword clears the results at once by emitting an empty list and starts no
        // search.
        if (keyword.isEmpty()) {
            viewModelScope.launch(Dispatchers.Main) {
                eventChannel.emit(UiState.Success(namePinyinList))
            }
            return
        }

        // Both searches share searchResult, and the second one also fills namePinyinList.
        viewModelScope.launch {
            searchContacts(searchResult, contacts, keyword)
        }

        viewModelScope.launch {
            searchContacts2(searchResult, namePinyinList, contacts, keyword)
        }
    }

    fun searchShareRoom(
        contacts:  List<Any>,
        keyword: String,
    ) {
        val searchResult = mutableListOf<Any>()
        val namePinyinList = mutableListOf<Any>()
        val flat = mutableListOf<Any>()

        if (keyword.isEmpty()) {
            viewModelScope.launch(Dispatchers.Main) {
                eventChannel.emit(UiState.Success(flat))
            }
            return
        }

        viewModelScope.launch {
            searchShareRoomContacts(searchResult, keyword, contacts)
        }

        viewModelScope.launch {
            searchJob?.cancel()
            // Cancels any earlier share-room search still running, so only the newest keyword's IO
            // job is joined and merged below.
            searchJob = viewModelScope.launch(Dispatchers.IO) {
                searchShareRoom(searchResult, namePinyinList, keyword, contacts)
            }
            // Merge only after the running search has finished
            searchJob?.join()
            // Exact matches go first, then pinyin matches, so that order is the order shown in the
            // merged list.
            if (searchResult.isNotEmpty()) flat.addAll(searchResult)
            if (namePinyinList.isNotEmpty()) flat.addAll(namePinyinList)
            // When both lists are empty, the no-result string is attached to flat before it is
            // emitted, so the screen still gets a Success state instead of nothing.
            if (flat.isEmpty()) l_2.w(R.string.search_no_result, flat)
            viewModelScope.launch(Dispatchers.Main) {
                eventChannel.emit(UiState.Success(flat))
            }
        }
    }

    fun reloadContacts() {
        viewModelScope.launch(Dispatchers.IO) {
            // Reloading always sorts by name.
            loadContacts(SelectContactSort.NAME)
        }
    }

    fun searchAndFilter(
        mode: String,
        query: String,
        selectedMap: LinkedHashMap<String, SelectContactItem>,
        keyMap: LinkedHashMap<String, Any>,
    ) {
        // Stops a running share-room search so its late result cannot replace this filtered one.
        searchJob?.cancel()
        val flat = mutableListOf<Any>()
        viewModelScope.launch(Dispatchers.IO) {
            searchAndFilterContacts(mode, query, flat, keyMap, selectedMap)
        }
    }

    fun searchRoomsFiltered(
        mode: String,
        query: String,
        selectedMap: LinkedHashMap<String, SelectContactItem>,
        keyMap: LinkedHashMap<String, Any>,
        id: String,
    ) {
        // Cancels for the same reason as in searchAndFilter.
        searchJob?.cancel()
        val flat = mutableListOf<Any>()
        viewModelScope.launch(Dispatchers.IO) {
            searchRoomsFiltered(
                mode, query, id, flat, keyMap, selectedMap,
            )
        }
    }

    fun searchDirectContacts(
        keyword: String,
        directGroups: List<Any>,
    ) {
        val resultList = mutableListOf<Any>()
        val directList = mutableListOf<Any>()

        // An empty keyword emits an empty list and does not search.
        if (keyword.isEmpty()) {
            viewModelScope.launch(Dispatchers.Main) {
                eventChannel.emit(UiState.Success(directList))
            }
            return
        }

        // Both launches share resultList, and the second one also fills directList.
        viewModelScope.launch {
            searchDirectGroups(resultList, keyword, directGroups)
        }

        viewModelScope.launch {
            searchDirectGroups2(directList, resultList, keyword, directGroups)
        }
    }
}
