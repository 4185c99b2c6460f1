/*
 * Loads one conversation room for a profile screen and, for private groups, builds the member grid
 * shown there. load cancels any earlier run, waits briefly, then collects the room query; each
 * room row yields a ConversationRoomVo on the inherited event stream, and a private group also
 * yields a Triple on uiState. The remaining methods pass mute, sticky and metadata switches to
 * local storage or to updateUserExtraInfo, and send search keywords to background tasks. Callers
 * outside reload the screen by calling load again with the same id.
 */
package com.belvivia.moss.home.conversation.profile.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.manager.updateUserExtraInfo
import com.belvivia.moss.base.model.ProfileActionType
import com.belvivia.moss.base.model.ProfileUser
import com.belvivia.moss.base.util.catchApiHttpException as catchError
import com.belvivia.moss.home.adapter.HomeAdapterActions
import com.belvivia.moss.home.model.ConversationRoomVo
import com.belvivia.moss.home.model.GroupMetadataVo
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole
import com.belvivia.moss.sdk.repo.search.SearchUpdateAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo
import app.repo.queryConversationRoomDtoAsync
import com.belvivia.moss.base.util.FlowUtils
import app.repo.ConversationRoomRepo2
import app.repo.ConversationTask2
import app.repo.DatabaseExecutor
import app.repo.GroupMemberQuery
import app.repo.GroupMemberRepo
import app.repo.GroupMetadataRepo
import app.viewmodel.StateViewModel

class ConversationProfileVM : StateViewModel<ConversationRoomVo>() {

    /**
     * With no replay, anything emitted while nobody collects is dropped. The Triple holds whether
     * the grid was cut, the grid with its action entries, and every member without action entries.
     */
    private val uiStateFlow = MutableSharedFlow<UiState<Triple<Boolean, MutableList<ProfileUser>, ArrayList<ProfileUser>>>>(0)
    val uiState = uiStateFlow

    /**
     * A new load cancels the running one, so only the latest call keeps delivering results.
     */
    private var loadJob: Job? = null

    fun load(roomId: String) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Calls that arrive within 200 ms of each other cancel the earlier one before its
            // query starts, so a burst of change events runs one query.
            delay(200)
            // Errors from the room query are handed to EmitDbErrorCoroutine together with this
            // view model.
            FlowUtils.withErrorHandler(
                ConversationRoomRepo.queryConversationRoomDtoAsync(roomId).flowOn(Dispatchers.IO)
            ) { EmitDbErrorCoroutine(this@ConversationProfileVM, it) }
                .collect { roomDto ->
                    val groupVo = if (roomDto.type != ConversationRoomType.PRIVATE_GROUP.value) {
                        // Rooms that are not private groups get no group data and no uiState
                        // emission.
                        null
                    } else {
                        val memberDto = GroupMemberRepo.getMemberDto(roomId, UserManager.getCurrentUser()?.pubkey)
                        val groupMetadata = GroupMetadataRepo.getGroupMetadata(roomId)
                        val groupVo = GroupMetadataVo(memberDto, groupMetadata, isNotMember(groupMetadata))
                        val notMember = isNotMember(groupVo.group)
                        val allMembers = ArrayList<ProfileUser>()
                        // Set only when the current user appears in the member list with a role
                        // other than NORMAL.
                        var hasAdmin = false
                        var memberList: MutableList<ProfileUser> = arrayListOf()
                        var more = false
                        if (!notMember) {
                            val currentUser = UserManager.getCurrentUser()?.pubkey
                            // A null member list leaves the grid empty, but the action entries
                            // below are still appended.
                            GroupMemberRepo.queryMemberListSafely(groupVo.group?.id)?.forEach { member ->
                                if (currentUser == member.pubkey) {
                                    if (member.role != GroupMemberRole.NORMAL.value) {
                                        hasAdmin = true
                                    }
                                }
                                memberList.add(ProfileUser(member.pubkey, member.name, member.picture, ProfileActionType.USER))
                            }
                            // Copied before truncation, so allMembers keeps every member.
                            allMembers.addAll(memberList)
                            // One slot less when the remove entry is appended
                            val total = if (hasAdmin) 18 else 19
                            // With 25 members, an admin gets 18 members plus add and minus
                            // entries, and others get 19 members plus one action entry: 20 slots
                            // each. With exactly 19 members, a non-admin gets no cut.
                            more = memberList.size > total
                            if (more) {
                                // subList returns a view, so later adds go through it into the
                                // backing list; allMembers holds its own copy and is unaffected.
                                memberList = memberList.subList(0, total)
                            }
                            val currentMember = GroupMemberRepo.queryMemberByIdAndPubkey(groupVo.group?.id, UserManager.getCurrentUser()?.pubkey)
                            val owner = GroupMemberRepo.findMemberById(groupVo.group?.id)
                            // Owner or admin gets ADMIN_ADD; otherwise requireReview true gives
                            // SHARE, false gives MEMBER_ADD, and null adds no entry.
                            if (owner?.pubkey == UserManager.getCurrentUser()?.pubkey || currentMember?.role == GroupMemberRole.ADMIN.value || currentMember?.role == GroupMemberRole.OWNER.value) {
                                memberList.add(ProfileUser(null, null, null, ProfileActionType.ADMIN_ADD))
                            } else if (groupVo.group?.requireReview == true) {
                                memberList.add(ProfileUser(null, null, null, ProfileActionType.SHARE))
                            } else if (groupVo.group?.requireReview == false) {
                                memberList.add(ProfileUser(null, null, null, ProfileActionType.MEMBER_ADD))
                            }
                            // The minus entry depends on the role found in the member list, not on
                            // the separate query used for the add entry.
                            if (hasAdmin) {
                                memberList.add(ProfileUser(null, null, null, ProfileActionType.MINUS))
                            }
                            // Emitting in a new coroutine keeps the room collection from
                            // suspending on this emission.
                            viewModelScope.launch {
                                uiStateFlow.emit(UiState.Success(Triple(more, memberList, allMembers)))
                            }
                        } else {
                            // Users outside the group get false with two empty lists, so the grid
                            // is cleared.
                            viewModelScope.launch {
                                uiStateFlow.emit(UiState.Success(Triple(more, memberList, allMembers)))
                            }
                        }
                        groupVo
                    }
                    // Every room row produces one event, group or not.
                    eventChannel.emit(UiState.Success(ConversationRoomVo(roomDto, groupVo)))
                }
        }


    }


    /** Room state of the open profile: the room row with its group data. */
    val room: Flow<ConversationRoomVo>
        get() = events.filterIsInstance<UiState.Success<ConversationRoomVo>>().mapNotNull { it.data }
    val conversation: Flow<ConversationRoomVo> get() = room
    /**
     * conversation is the same filtered flow as room, and roomState is the unfiltered events
     * stream.
     */
    val roomState get() = events

    /**
     * Delegates to the companion so the same work can run without an instance.
     */
    fun search(text: String?) = Companion.search(text)

    fun registerListener(userId: String?, mute: Boolean, autoDownMedia: Boolean, muteNotification: Boolean, activeConversation: Boolean) =
        Companion.registerListener(userId, mute, autoDownMedia, muteNotification, activeConversation)

    /** Stores the mute switch of a room locally, so the chat list reflects it at once. */
    fun mute(roomId: String, roomType: Int, isMute: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // A room that is not found leaves storage unchanged; the stored type is overwritten
            // with the caller's value.
            val room = ConversationRoomRepo2.findRoomSafely(roomId) ?: return@launch
            room.isMute = isMute
            room.type = roomType
            ConversationRoomRepo2.updateRoom(room)
        }
    }

    /** Publishes the mute and sticky choice of a direct chat with the user's synced settings. */
    fun updatePrivateSetting(roomId: String, mute: Boolean, sticky: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            updateUserExtraInfo(roomId, MuteStickySettingsUpdater(mute, sticky))
        }
    }

    companion object {


        fun search(text: String?) {
            // A null text returns without queueing any work; the tasks below run on the shared
            // executor and this call does not wait for them.
            val keywords = text ?: return
            val executor = DatabaseExecutor.executor
            executor.execute(SearchUpdateAction(false, keywords, ConversationRoomRepo2))
            executor.execute(GroupMemberQuery(GroupMemberRepo, keywords, 3))
            executor.execute(ConversationTask2(ConversationRepository.instance, keywords, 2))
            updateUserExtraInfo(keywords) { HomeAdapterActions(2).invoke(it) }
        }

        // True when the group is disbanded or the current user is no longer a member of it.
        fun isNotMember(group: GroupMetadata?): Boolean {
            val isMember = GroupMemberRepo.hasMember(group?.id, UserManager.getCurrentUser()?.pubkey)
            // A disbanded group always counts as not a member, since false negated by the
            // comparison gives true; otherwise the result is the negation of hasMember, which a
            // null group also reaches with a null id.
            return (if (group != null && group.disbanded) false else isMember) == false
        }

        fun registerListener(userId: String?, mute: Boolean, autoDownMedia: Boolean, muteNotification: Boolean, activeConversation: Boolean) {
            // A null user id skips the update.
            val userId = userId ?: return
            updateUserExtraInfo(userId, MetaDataSettingsUpdater(mute, autoDownMedia, muteNotification, activeConversation))
        }

    }


}
