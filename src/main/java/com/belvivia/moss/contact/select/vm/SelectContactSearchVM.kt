/*
 * The view model turns contact and group records into selectable list rows and runs text searches,
 * publishing each result list as UiState.Success on eventChannel. Only searchAndFilter and
 * searchShareRoom store their job in searchJob, cancelling the previous one first, so a newer
 * query of theirs stops the older one. searchDirectContacts, searchShareRoom and searchContacts
 * skip searching on empty input and publish an empty list at once. The companion functions take
 * the view model as an explicit argument and use its scope and channel.
 */
package com.belvivia.moss.contact.select.vm

import androidx.databinding.UiHelpers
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

    /**
     * Holds the job last started by searchAndFilter or searchShareRoom; searchRoomsFiltered
     * cancels it but does not replace it.
     */
    var searchJob: Job? = null

    fun toSelectContactItem(
        item : ContactItemDto,
        selectedMap: Map<String?, Any?>?,
        disabledMap:   Map<String?, Any?>,
    ): SelectContactItem {
        val selectContactItem = SelectContactItem(false, 0L)
        selectContactItem.name = item.name
        selectContactItem.displayName = item.displayName
        selectContactItem.alias = item.alias
        selectContactItem.picture = item.picture
        selectContactItem.pubkey = item.pubkey
        selectContactItem.type = item.type
        selectContactItem.nameLatin = item.nameLatin
        // A row is checked only when selectedMap has a non-null value for its pubkey, so a null
        // selectedMap leaves every row unchecked.
        selectContactItem.isSelect = selectedMap?.get(selectContactItem.pubkey) != null

        // Any non-null entry for the pubkey in disabledMap locks the row and forces it checked
        // with the current time, even when selectedMap lacks it. Example: disabledMap {"a" to x}
        // and pubkey "a" give isEnable false and isSelect true.
        selectContactItem.isEnable = disabledMap[selectContactItem.pubkey] == null
        if(!selectContactItem.isEnable){
            selectContactItem.isSelect = true
            selectContactItem.time = System.currentTimeMillis()
        }
        return selectContactItem
    }

    fun toConversationRoomItem(item: ContactItemDto? , selectList: List<Any>?): SelectConversationRoomItem {
        val selectConversationRoomItem = SelectConversationRoomItem(false)

        // Group records become PRIVATE_GROUP rooms and other non-null records PRIVATE rooms, both
        // keyed by pubkey; a null item leaves every field at its constructor value.
        if (item is GroupContactItemDto) {
            selectConversationRoomItem.userName = item.name
            selectConversationRoomItem.userAvatar = item.picture
            selectConversationRoomItem.chatType = ConversationRoomType.PRIVATE_GROUP.value
            selectConversationRoomItem.id = item.pubkey
            selectConversationRoomItem.pubkey = item.pubkey
            selectConversationRoomItem.displayName = item.displayName
            // A null count counts as zero. Example: name "Team" with 3 members shows "Team(3)",
            // while zero members leaves "Team" unchanged.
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
            // Each element of selectList is cast to SelectConversationRoomItem and matched by id,
            // so any other element type throws. An empty list gives false, and a null list leaves
            // isSelect as constructed.
            selectConversationRoomItem.isSelect = selectList.isNotEmpty() && selectList.find { (it as SelectConversationRoomItem).id == selectConversationRoomItem.id } != null
        }
        return selectConversationRoomItem
    }

    fun isMemberSelectable(
        action: String,
        member: String?,
        creator: String?,
        admins: List<String>?,
    ): Boolean {
        // Only "group_minus_member" restricts choice: the current user, the creator and any listed
        // admin cannot be picked, and every other action allows all. If there is no current user,
        // a null member also matches and is refused.
        if (action == "group_minus_member") {
            val app = UserManager.getCurrentUser()
            return !(member == app?.pubkey || member == creator || (admins?.contains(member) ?: false))
        }
        return true
    }

    /**
     * Contacts matching [inputValue]; with a group id in [keyword] the group's matching members.
     * Pubkeys in [excludeSet] come out locked and checked, those in [selectedMap] checked.
     */
    fun searchAndFilter(
        keyword: String?,
        inputValue: String,
        selectedMap: Map<String?, SelectContactItem>?,
        excludeSet: Map<String, String>,
    ) {
        searchJob?.cancel()
        // The search runs on the IO dispatcher, and the filled list is published once, after
        // SearchResultsCoroutine returns.
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            val results = ArrayList<Any>()
            SearchResultsCoroutine(
                this@SelectContactSearchVM, keyword, inputValue, results, HashMap<String?, Any?>(excludeSet), selectedMap.orEmpty()
            ).invoke()
            eventChannel.emit(UiState.Success(results))
        }
    }

    /** Members of the group [keyword] matching [inputValue] that [sourceTag] may pick. */
    fun searchRoomsFiltered(
        keyword: String?,
        inputValue: String,
        selectedMap: Map<String?, SelectContactItem>?,
        excludeSet: Map<String, String>,
        sourceTag: String?,
    ) {
        searchJob?.cancel()
        // This job is not kept in searchJob, so a later search cannot cancel it. Null keyword and
        // tag are passed as empty strings.
        viewModelScope.launch {
            SearchGroupMemberCoroutine(
                inputValue, keyword.orEmpty(), sourceTag.orEmpty(), ArrayList(), selectedMap.orEmpty(), HashMap<String?, Any?>(excludeSet)
            )
        }
    }

    /** Group chats matching [inputValue], checked when they are in [forwardRooms]. */
    fun searchDirectContacts(inputValue: String, forwardRooms: List<Any>?) {
        // Empty input publishes an empty list without running a search.
        if (inputValue.isEmpty()) {
            viewModelScope.launch { eventChannel.emit(UiState.Success(emptyList())) }
            return
        }
        viewModelScope.launch {
            SearchShareGroupCoroutine(
                this@SelectContactSearchVM, inputValue, ArrayList(), ArrayList(), forwardRooms.orEmpty()
            ).run()
        }
    }

    /** Clears the result list, as before any keyword is typed. */
    fun reloadContacts() {
        viewModelScope.launch { eventChannel.emit(UiState.Success(emptyList())) }
    }

    companion object {
        fun toConversationRoomItem(
            viewModel: SelectContactSearchVM,
            item: ContactItemDto?,
            selectList: List<Any>?,
        ): SelectConversationRoomItem = viewModel.toConversationRoomItem(item, selectList)

        /** Contacts and group chats matching [inputValue], contacts first. */
        fun searchShareRoom(viewModel: SelectContactSearchVM, forwardRooms: List<Any>?, inputValue: String) {
            if (inputValue.isEmpty()) {
                viewModel.viewModelScope.launch { viewModel.eventChannel.emit(UiState.Success(emptyList())) }
                return
            }
            // Cancelling before reassigning keeps a single share search active for this view
            // model.
            viewModel.searchJob?.cancel()
            viewModel.searchJob = viewModel.viewModelScope.launch {
                val contacts = ArrayList<Any>()
                val groups = ArrayList<Any>()
                // The room search fills both lists first, then the contact lookup works on the
                // same contacts list, and contacts are placed ahead of groups in the published
                // list.
                SearchShareRoomCoroutine(this, inputValue, contacts, groups, viewModel, forwardRooms.orEmpty()).run()
                viewModel.ShareContactLookupCoroutine(inputValue, contacts, forwardRooms.orEmpty())
                val flat = ArrayList<Any>(contacts)
                flat.addAll(groups)
                // When both lists are empty, a placeholder row with the no-result text is
                // published instead of an empty list.
                if (flat.isEmpty()) UiHelpers.addEmptyItem(R.string.search_no_result, flat)
                viewModel.eventChannel.emit(UiState.Success(flat))
            }
        }

        /** Contacts matching [inputValue], checked when they are in [selectedRooms]. */
        fun searchContacts(viewModel: SelectContactSearchVM, selectedRooms: List<Any>?, inputValue: String) {
            if (inputValue.isEmpty()) {
                viewModel.viewModelScope.launch { viewModel.eventChannel.emit(UiState.Success(emptyList())) }
                return
            }
            viewModel.viewModelScope.launch {
                // The coroutine object is called through its invoke operator, and its job is not
                // stored in searchJob.
                ContactKeywordSearchCoroutine(viewModel, inputValue, ArrayList(), ArrayList(), selectedRooms.orEmpty())()
            }
        }
    }
}
