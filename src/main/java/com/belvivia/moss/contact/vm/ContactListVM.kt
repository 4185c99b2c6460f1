/*
 * Builds the rows of the contact screens and pushes them to the fragment through two flows.
 * bindFragment must run first. It stores the fragment's type and source pubkey, picks the mode
 * from type and selectAction, and registers repo observers; of these, the relationship and server
 * metadata observers call updateShowName again with a 300 ms delay. Repository reads run in
 * viewModelScope coroutines on IO. Full lists with headers, index letters, dividers and a footer
 * go out as UiState.Success on the inherited eventChannel. Select lists and paging results go on
 * stateChannel as Pair(tag, data). onDataChangeLiveEvent merges both channels into plain lists,
 * and onContactSelectionSnapshot extracts the preselected rows.
 */
package com.belvivia.moss.contact.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.UnreadApplyManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.Footer
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.contact.ContactListFragment
import com.belvivia.moss.contact.model.IndexHover
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.ConversationRoomItemDto
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.Language
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import app.repo.ContactRelationshipRepository
import app.repo.ContactRepo
import app.repo.GroupMemberRepo
import app.repo.ServerMetadataRepo
import app.repo.UserMetadataRepo
import app.viewmodel.StateViewModel

class ContactListVM : StateViewModel<List<Any>>() {

    /**
     * Mode set by bindFragment: 2 is the block list, 3 covers the select modes, and anything else
     * is the contact list. Only 0 adds the friend, group and office headers in updateHeaders, and
     * the value also goes into every ContactPageRequest as actionType.
     */
    private var type: Int = 0
    /**
     * The current updateShowName load; each new call cancels it, so only the latest load emits its
     * results.
     */
    private var loadJob : Job ?= null

    /** Header loads run one at a time in call order, so an earlier load's list never shows over a later one. */
    private val headerLoads = Dispatchers.IO.limitedParallelism(1)
    /**
     * No replay and no buffer: emit waits until every collector has taken the value, and a value
     * emitted while nothing collects is dropped. It carries Pair(tag, data) with the tags
     * "select_user", "update", "updates", "update_contact" and "update_block".
     */
    val stateChannel = MutableSharedFlow<Any>()
    /**
     * The same flow object as stateChannel, not a copy.
     */
    val stateFlow3 = stateChannel
    /**
     * Holds the fragment's sourcePubkey, not its groupId; updateShowName sends it as groupId in
     * each ContactPageRequest.
     */
    private var groupId: String? = null

    /** The source pubkey the fragment was opened for; its own row is left out of lists. */
    val pageKey: String?
        get() = groupId

    /** Every full list the screen should show: successful list states and select-mode lists. */
    @Suppress("UNCHECKED_CAST")
    val onDataChangeLiveEvent: Flow<List<Any>> = merge(eventChannel, stateChannel).mapNotNull { value ->
        when (value) {
            is UiState.Success<*> -> value.data as? List<Any>
            is Pair<*, *> -> if (value.first == "select_user") value.second as? List<Any> else null
            else -> null
        }
    }

    /** The rows already selected when a select-mode list arrives. */
    @Suppress("UNCHECKED_CAST")
    val onContactSelectionSnapshot: Flow<ArrayList<SelectConversationRoomItem>?> = stateChannel.mapNotNull { value ->
        if (value is Pair<*, *> && value.first == "select_user") {
            // Keeps only SelectConversationRoomItem rows with isSelect set, which drops the search
            // header. With nothing selected an empty list is still emitted, because only null is
            // filtered out.
            ArrayList((value.second as List<Any>).filterIsInstance<SelectConversationRoomItem>().filter { it.isSelect })
        } else {
            null
        }
    }

    fun bindUiState(contactListFragment: ContactListFragment) = bindFragment(contactListFragment)

    fun loadHeaders(action: String?) = updateHeaders(action)

    fun reloadContacts(delayMillis: Long, action: String?) = updateShowName(delayMillis, action)

    /** Reloads the block list screen (type 2) after a relationship change. */
    fun refresh() = showSearchHeader()

    /** The name-order request failed: the list is built from what is stored. */
    fun handleUpdateFailure(action: String?) = updateHeaders(action)

    suspend fun contactList(rawList: List<ContactItemDto>, headers: List<HeaderItem>) = emitContactList(rawList, headers)

    /**
     * Takes the mode from the fragment. Type 2 shows the block list and returns early, and type 3
     * builds a select list from selectAction. Other types either list group members or load the
     * full contact list with its observers. Each list is emitted from its own coroutine, so
     * bindFragment returns before any list arrives.
     */
    fun bindFragment(contactListFragment: ContactListFragment) {
        this.groupId = contactListFragment.sourcePubkey
        this.type = contactListFragment.type
        if (type == 2) {
            RepoListenerRegistry.registerRepoListener(contactListFragment,ContactRelationshipRepository, ContactRelationshipListener(this))
            showSearchHeader()
            return
        }
        if (type == 3) {
            if (contactListFragment.selectAction == "share_room" || contactListFragment.selectAction == "in_app_forward") {
                viewModelScope.launch(Dispatchers.IO) {
                    // Rooms for which isGroupLeft(id) is true are dropped, with one such query per
                    // room.
                    val list: List<Any> = ChatsRepo.selectChatRooms().filter {
                        !ChatsRepo.isGroupLeft(it.id)
                    }.map {
                        buildSelectItem(it,null)
                    }
                    eventChannel.emit(UiState.Success(list))
                }
            } else if (contactListFragment.selectAction == "share_contact_room") {
                viewModelScope.launch(Dispatchers.IO) {
                    val chatsSelect = ChatsRepo.selectPrivateChatsList().toMutableList()
                    // Drop burn-after-reading chats and the contacts being shared
                    val contacts = contactListFragment.sourcePubkey?.split(",") ?: emptyList()
                    chatsSelect.removeIf { chat ->
                        val isBurnChat = chat.burnAt != null && chat.burnAt!! > 0
                        val isContactInShare = contacts.any { contactToShare ->
                            chat.pubkey == contactToShare
                        }
                        isBurnChat || isContactInShare
                    }
                    val list: List<Any> = chatsSelect.map { buildSelectItem(it, null) }
                    eventChannel.emit(UiState.Success(list))
                }
            } else if (contactListFragment.selectAction == "share_group_room") {
                viewModelScope.launch(Dispatchers.IO) {
                    val chatsSelect = ChatsRepo.selectGroupChatsList().toMutableList()
                    // Drop burn-after-reading chats and the groups being shared
                    val listOfGroups = contactListFragment.sourcePubkey?.split(",") ?: emptyList()
                    chatsSelect.removeIf { chat ->
                        val isBurnChat = chat.burnAt != null && chat.burnAt!! > 0
                        val isContactInShare = listOfGroups.any { groupToShare ->
                            chat.id == groupToShare
                        }
                        isBurnChat || isContactInShare
                    }
                    val list: List<Any> = chatsSelect.map { buildSelectItem(it, null) }
                    eventChannel.emit(UiState.Success(list))
                }
            } else if (contactListFragment.selectAction == "group_add_member"
                || ((contactListFragment.selectAction == "group_create"))
                || ((contactListFragment.selectAction == "group_member_add_member"))
            ) {
                // These actions page through contacts with selectedIds sent as the request's
                // pubkeys, and the result is emitted as a "select_user" list.
                updateSelectUser(contactListFragment.selectedIds)
            } else if (!contactListFragment.groupId.isNullOrEmpty()) {
                val action = contactListFragment.selectAction
                if (action == "group_minus_member") {
                    // Leaves out the current user's own row.
                    updateRoomUsers(contactListFragment.groupId, action = "group_minus_member")
                } else if (action == "group_member_create_call") {
                    updateRoomUsers(contactListFragment.groupId)
                } else if (action == "group_member_add_call") {
                    // Members whose pubkey is in selectedIds start selected; for
                    // group_member_create_call above, nothing is preselected.
                    updateRoomUsers(contactListFragment.groupId, pubkeys = contactListFragment.selectedIds)
                } else if (action == "wallet_account") {
                    //钱包的transfer交互
                    updateSelectUser(arrayOf())
                }else if (action == "change_group_admin") {
                    updateRoomUsers(contactListFragment.groupId, pubkeys = contactListFragment.selectedIds)
                }
            } else {
                // Any other select action without a group lists contacts, with selectedIds sent as
                // the request pubkeys.
                updateSelectUser(contactListFragment.selectedIds)
            }
        } else {
            val action = contactListFragment.selectAction
            if (action == "wallet_group_transfer") {
                // Lists the members without the current user, as group_transfer does below.
                updateRoomUsers(contactListFragment.groupId, includeSelf = false)
            } else if (action == "group_member_mention") {
                // Mention lists leave every member unselected.
                updateRoomUsers(contactListFragment.groupId, isMention = true)
            } else if (action == "group_transfer") {
                updateRoomUsers(contactListFragment.groupId, includeSelf = false)
            } else {
                // Headers and the stored list come first; updateShowName then pages contacts in
                // the background and emits its results on stateChannel.
                updateHeaders(action)
                updateShowName(0, action)
                // These observers are registered only for the full list.
                RepoListenerRegistry.registerRepoListener(contactListFragment,UserMetadataRepo, ContactMetadataListener(this,contactListFragment))
                RepoListenerRegistry.registerRepoListener(contactListFragment,ContactRepo, ContactListener(this,contactListFragment))
                RepoListenerRegistry.registerRepoListener(contactListFragment,ContactRelationshipRepository, ContactRelationshipObserver(this,contactListFragment))
                RepoListenerRegistry.registerRepoListener(contactListFragment,ServerMetadataRepo, ServerMetadataObserver(this,contactListFragment))
            }
        }
    }

    /**
     * Builds the search header and, for type 0, the friend, group and office headers on the
     * caller's thread, including the server metadata lookup. The block header and the contact list
     * follow on headerLoads.
     */
    fun updateHeaders(action: String?) {
        val headers = mutableListOf<HeaderItem>()
        headers.add(HeaderItem("search", R.string.contacts_tab_name, R.drawable.ic_avatar_default, 0))
        if (type == 0) {
            // The unread apply count goes in the last argument, the slot the block header fills
            // with its blocked count.
            headers.add(HeaderItem("friend", R.string.new_friends_title, R.drawable.ic_contact_apply_friend, UnreadApplyManager.getUnreadCount()))
            headers.add(HeaderItem("group", R.string.contacts_group_chats_title, R.drawable.ic_contact_group, 0))
            val local = Language.exportLanguage
            // The office header takes its name and icon from the stored server metadata for the
            // export language; with no such row, nameStr and iconStr stay null.
            val appCommunity =
                ServerMetadataRepo.selectById(
                    "00000000000000000000000000000001",
                    lang = local
                )

            val headerItem =
                HeaderItem(
                    "office_account",
                    R.string.moments_title_generic,
                    R.drawable.ic_office_account_small,
                    0
                )
            headerItem.nameStr = appCommunity?.name
            headerItem.iconStr = appCommunity?.avatarUrl
            headers.add(headerItem)
        }
        // headers is filled further inside the coroutine, so the block header always follows the
        // synchronous ones.
        viewModelScope.launch(headerLoads) {
            val user = BlocksRepo.selectBlocks()
            // The loop runs at most once: with 3 blocked entries it adds a single block header
            // carrying 3, and with none it adds nothing.
            for (it in user) {
                val item = HeaderItem("block", R.string.mine_blocked_title, R.drawable.ic_avatar_default, user.size)
                headers.add(item)
                break
            }
            // The action is passed to getUserContactItems, and emitContactList puts the headers in
            // front of the result.
            emitContactList(ContactRepo.getUserContactItems(action), headers)
        }
    }

    /** The search header over the blocked contacts (the block list screen). */
    fun showSearchHeader() {
        val header = HeaderItem("search", R.string.contacts_tab_name, R.drawable.ic_avatar_default, 0)
        viewModelScope.launch(Dispatchers.IO) {
            UpdateBlocksCoroutine(this@ContactListVM, header)()
        }
    }

    /**
     * Final row order is headers, indexed contacts, Divider(2), then a footer. The footer counts
     * rawList only, so 5 contacts under 2 letters give "5 " plus the friends string, not 7.
     */
    suspend fun emitContactList(rawList: List<ContactItemDto>, headers: List<HeaderItem>) {
        val processedList = buildIndexedList(rawList)
        processedList.addAll(0, headers)
        processedList.add(Divider(2))
        processedList.add(Footer(rawList.size.toString() + " " + getStr(R.string.contacts_counts_friends)))
        eventChannel.emit(UiState.Success(processedList))
    }

    /**
     * Returns a fresh list: contacts sorted by letter, an IndexHover before each run of one
     * letter, '#' entries moved to the end, and dividers between contacts. Neighbouring letters
     * are compared uppercased, so "a" right after "A" joins the same index.
     */
    fun buildIndexedList(rawList: List<ContactItemDto>): ArrayList<Any> {
        val reIndexList = ArrayList<Any>()
        // compareValues orders a null letter before any letter, and such contacts get no index
        // row.
        val sortedList = rawList.sortedWith { a, b -> compareValues(a.letter, b.letter) }
        sortedList.forEachIndexed { i, currentItem ->
            val currentLetter = currentItem.letter?.uppercase()
            val previousItem = sortedList.getOrNull(i - 1)
            val previousLetter = previousItem?.letter?.uppercase()
            if (i == 0 || currentLetter != previousLetter) {
                if (currentLetter != null) {
                    reIndexList.add(IndexHover(currentLetter))
                }
            }
            reIndexList.add(currentItem)
        }
        val hashTagItems = ArrayList<Any>()
        // An entry moves when its index contains '#', or, for a contact, when its nameLatin does.
        // For example, [#, x, A, y], with x's nameLatin holding '#', becomes [A, y, #, x], keeping
        // the moved entries in their prior order.
        reIndexList.forEach { item ->
            if ((item is IndexHover && item.index.contains("#"))
                || (item is ContactItemDto && item.nameLatin?.contains("#") == true)
            ) {
                hashTagItems.add(item)
            }
        }
        reIndexList.removeAll(hashTagItems)
        reIndexList.addAll(hashTagItems)

        val finalList = ArrayList<Any>()
        // A divider follows each contact except the very last row: type 1 before another contact,
        // type 2 before an index row. For example, [A, a1, a2, B, b1] becomes A, a1, D1, a2, D2,
        // B, b1.
        reIndexList.forEachIndexed { index, item ->
            finalList.add(item)
            if (item is ContactItemDto && index < reIndexList.size - 1) {
                val nextItem = reIndexList[index + 1]
                val dividerType = if (nextItem is ContactItemDto) 1 else 2
                finalList.add(Divider(dividerType))
            }
        }
        // Logs the whole list as JSON on every build.
        L.d(toJson(finalList))
        return finalList
    }

    /**
     * Maps a group, contact or conversation row to an unselected SelectConversationRoomItem; any
     * other value, null included, yields an item with only its constructor defaults. Group names
     * prefer the remark over the name and get a member count suffix: "Team" with 4 members becomes
     * "Team(4)", and with 0 members gets no suffix.
     */
    fun buildSelectItem(it: Any?, selectGroupMembers: List<Any>?): SelectConversationRoomItem {
        val contactItem = SelectConversationRoomItem(false)
        if (it is GroupMetadataDto) {
            contactItem.userName = if (it.remark.isNullOrEmpty()) it.name else it.remark
            contactItem.userAvatar = it.picture
            contactItem.chatType = ConversationRoomType.PRIVATE_GROUP.value
            contactItem.id = it.id
            val countMembers = it.id?.let { id -> GroupMemberRepo.countMembers(id) } ?: 0
            if (countMembers > 0) {
                contactItem.userName += "($countMembers)"
            }
        } else if (it is ContactItemDto) {
            contactItem.userName = it.name
            contactItem.userAvatar = it.picture
            contactItem.chatType = ConversationRoomType.PRIVATE.value
            contactItem.id = it.pubkey
            contactItem.pubkey = it.pubkey
        } else if (it is ConversationRoomItemDto) {
            contactItem.userAvatar = it.userAvatar
            contactItem.userName = it.userName
            contactItem.chatType = it.chatType
            contactItem.isSticky = it.isSticky
            contactItem.id = it.id
            contactItem.pubkey = it.pubkey
            contactItem.burnAt = it.burnAt
            // Group rooms get the same member count suffix as GroupMetadataDto rows.
            if (contactItem.chatType == ConversationRoomType.PRIVATE_GROUP.value) {
                contactItem.id = it.id
                val countMembers = it.id?.let { id -> GroupMemberRepo.countMembers(id) } ?: 0
                if (countMembers > 0) {
                    contactItem.userName += "($countMembers)"
                }
            }
        }
        // A null list leaves the constructor's false, and an empty list also gives false.
        // Otherwise the item is selected when any entry, each taken as a
        // SelectConversationRoomItem, has the same id.
        if (selectGroupMembers != null) {
            contactItem.isSelect = if (selectGroupMembers.isEmpty()) { false } else {
                selectGroupMembers.any { e -> (e as SelectConversationRoomItem).id == contactItem.id }
            }
        }
        return contactItem
    }

    /**
     * Database errors become UiState.Error on eventChannel. An empty block list emits nothing, and
     * a non-empty one goes out as "update_block".
     */
    private fun updateBlocks() {
        viewModelScope.launch(Dispatchers.IO) {
            val blocks = BlocksRepo.selectBlocks(onError = { e: DBException ->
                eventChannel.emit(UiState.Error(UiError(e.code, e.message)))
            })
            if (blocks.isNotEmpty()) {
                stateChannel.emit(Pair("update_block", blocks))
            }
        }
    }

    /**
     * Pages through all contacts for the current mode and emits the merged result. The delay lets
     * observer bursts collapse: three calls 100 ms apart with delay 300 each cancel the one
     * before, and only the last one loads, 300 ms after it.
     */
    fun updateShowName(delayMillis: Long, action: String?) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            if (delayMillis > 0) {
                delay(delayMillis)
            }
            val useEntities = UserManager.getCurrentUser()
            val pubkey = useEntities?.pubkey
            // Without a logged-in user with a pubkey, nothing is loaded or emitted.
            if (pubkey.isNullOrEmpty()) {
                return@launch
            }
            UpdateShowNameCoroutine(0, this@ContactListVM, action.orEmpty())
            var key: String? = null
            // updateBlocks runs in its own viewModelScope coroutine and is not cancelled with
            // loadJob, so "update_block" can arrive before or after the page results.
            updateBlocks()
            // Page through the contacts
            var pageResult: ContactPageResult? = null
            // key starts null, and each page with hasNext passes its key on to the next request; a
            // null page or hasNext false ends the loop.
            do {
                val request = ContactPageRequest(
                    key = key,
                    action = action,
                    groupId = groupId,
                    actionType = type
                )
                val newResult = ContactRepo.pageContacts(request)
                newResult?.let {
                    // The first page becomes pageResult as is, and each later page is merged into
                    // it with copyContactData.
                    val result = pageResult ?: ContactPageResult(parentList = it.parentList, userMetadataList = it.userMetadataList)
                    pageResult = if (pageResult != null) {
                        result.copyContactData(it)
                    } else {
                        it
                    }
                    if (it.hasNext) {
                        key = it.key
                        // Only for group_minus_member are partial lists emitted while pages
                        // remain: "update" when result.parentList is empty, "updates" otherwise.
                        if (action == "group_minus_member") {
                            if (result.parentList.isEmpty()) {
                                stateChannel.emit(Pair("update", result.parentList))
                            } else {
                                stateChannel.emit(Pair("updates", result.parentList))
                            }
                        }
                    }
                }
            } while (newResult?.hasNext == true)
            // After the last page, the metadata list is emitted whenever present, even when empty,
            // but the contact list only when non-empty.
            pageResult?.userMetadataList?.let { stateChannel.emit(Pair("update_contact", it)) }
            pageResult?.parentList?.let {
                if (it.isNotEmpty()) {
                    stateChannel.emit(Pair("update", it))
                }
            }
        }
    }

    /**
     * Builds a "select_user" list of the search header followed by one select item per stored
     * member of groupId; a null groupId gives just the header.
     */
    private fun updateRoomUsers(
        groupId: String?,
        isMention: Boolean = false,
        pubkeys: Array<String>? = null,
        includeSelf: Boolean = true,
        action: String? = null,
    ) {
        val header = HeaderItem("search", R.string.contacts_tab_name, R.drawable.ic_avatar_default, 0)
        viewModelScope.launch(Dispatchers.IO) {
            val users = mutableListOf<Any>(header)
            val selfPubkey = UserManager.getCurrentUser()?.pubkey
            val groupMembers = groupId?.let { GroupMemberRepo.queryMemberListSafely(it) }.orEmpty()
            for (member in groupMembers) {
                // The current user is left out when removing members or handing over the group
                if ((!includeSelf || action == "group_minus_member") && member.pubkey == selfPubkey) {
                    continue
                }
                val selectItem = buildSelectItem(member.toContactItemDto(), null)
                // Outside mention mode, a member starts selected only when pubkeys contains it;
                // null pubkeys select nobody.
                if (!isMention) {
                    selectItem.isSelect = pubkeys?.contains(member.pubkey) == true
                }
                users.add(selectItem)
            }
            stateChannel.emit(Pair("select_user", users))
        }
    }

    /**
     * Lists contacts for the given pubkeys as a "select_user" list headed by the search row. The
     * LinkedHashMap drops duplicates and keeps first-seen order, so ["a","b","a"] sends the keys
     * [a, b].
     */
    fun updateSelectUser(pubkeys: Array<String>) {
        val header = HeaderItem("search", R.string.contacts_tab_name, R.drawable.ic_avatar_default, 0)
        val pubkeyMap: MutableMap<String, String> = LinkedHashMap(maxOf(pubkeys.size, 16))
        for (key in pubkeys) {
            pubkeyMap[key] = key
        }
        viewModelScope.launch(Dispatchers.IO) {
            val users = mutableListOf<Any>(header)
            var local: String? = null
            do {
                val result = ContactRepo.pageContacts(
                    ContactPageRequest(
                        key = local,
                        actionType = type,
                        pubkeys = pubkeyMap.keys
                    )
                )
                // A null page adds nothing and ends the loop; the list is emitted even if it holds
                // only the header.
                result?.parentList?.let { users.addAll(it) }
                local = result?.key
            } while (result?.hasNext == true)
            stateChannel.emit(Pair("select_user", users))
        }
    }

    companion object {
        fun buildSelectItem(viewModel: ContactListVM, it: Any?, selectGroupMembers: List<Any>?): SelectConversationRoomItem =
            viewModel.buildSelectItem(it, selectGroupMembers)

        suspend fun emitContactList(viewModel: ContactListVM, rawList: List<ContactItemDto>, headers: List<HeaderItem>) =
            viewModel.emitContactList(rawList, headers)
    }
}
