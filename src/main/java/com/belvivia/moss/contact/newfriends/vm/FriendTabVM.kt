/*
 * Turns friend-relationship flows for the current user into list states that are emitted on
 * eventChannel. The NOSTR path passes the repository's list through unchanged. The MOSS path
 * splits requests by age into two headed sections and inserts Divider items between entries. The
 * observers call updateMossNewFriend when data changes. Database errors become UiState.Error on
 * the same channel. When no user is logged in, neither method launches a collector or emits
 * anything.
 */
package com.belvivia.moss.contact.newfriends.vm

import androidx.databinding.UiHelpers
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.contact.model.IndexHover
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ContactRelationshipItemDto
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.nostr.model.FriendType
import com.belvivia.moss.sdk.util.TimeUtils
import app.repo.ContactRelationshipRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import app.viewmodel.StateViewModel

class FriendTabVM : StateViewModel<List<Any>>() {

    /**
     * Each call starts another collector that lives as long as viewModelScope, and every emitted
     * list is sent on as a Success state.
     */
    fun loadNostrNewFriends() {
        viewModelScope.launch {
            UserManager.getCurrentUser()?.let {
                FlowUtils.catchDbError(
                    ContactRelationshipRepository.observeFriends(
                        it.pubkey,
                        FriendType.NOSTR
                    )
                ) { err ->
                    eventChannel.emit(UiState.Error(UiError(err.code, err.message)))
                }.collect {
                    eventChannel.emit(UiState.Success(it))
                }

            }
        }
    }

    /**
     * Null until the first MOSS load, and it keeps only the latest collector.
     */
    private var mossFriendJob: Job? = null

    /**
     * Each call cancels the previous collector and launches a new one on the observed flow, so
     * only the latest collector emits.
     */
    fun updateMossNewFriend() {
        mossFriendJob?.cancel()
        mossFriendJob = viewModelScope.launch {
            UserManager.getCurrentUser()?.let {
                FlowUtils.catchDbError(
                    ContactRelationshipRepository.observeFriends(
                        it.pubkey,
                        FriendType.MOSS
                    )
                ) { err ->
                    eventChannel.emit(UiState.Error(UiError(err.code, err.message)))
                }.collect {
                    val friendListA = mutableListOf<Any>()
                    val friendListB = mutableListOf<Any>()
                    val friendListC = mutableListOf<Any>()
                    if (!it.isEmpty()) {
                        // Split requests into a recent (last 3 days) and an older section
                        for (i in it) {
                            // Strict comparison, so a request whose stateTime falls exactly on the
                            // three-day boundary goes to the older section.
                            if (i.stateTime > TimeUtils.get3DayAgo()) {
                                friendListA.add(i)
                            } else {
                                friendListB.add(i)
                            }
                        }
                        if (friendListA.isNotEmpty()) {
                            friendListA.add(0, IndexHover(getStr(R.string.recently_sector)))
                        }
                        if (friendListB.isNotEmpty()) {
                            friendListB.add(0, IndexHover(getStr(R.string.overdays_sector)))
                        }

                        // From here friendListA holds the merged sequence of headers and items,
                        // and friendListB is no longer read.
                        friendListA.addAll(friendListB)
                        friendListA.forEachIndexed { i,v->
                            friendListC.add(v)
                            // Divider(1) goes between two consecutive items and Divider(2) goes
                            // before a section header. The last element gets none here. For
                            // example, [recentHdr, r1, r2, olderHdr, o1] becomes recentHdr, r1,
                            // Divider(1), r2, Divider(2), olderHdr, o1, Divider(2).
                            if(v is ContactRelationshipItemDto && i<friendListA.size-1){
                                friendListC.add(Divider(if(friendListA[i+1] is ContactRelationshipItemDto) 1 else 2))
                            }
                        }
                        // Closing divider after the final item. It is added whenever the list is
                        // non-empty.
                        friendListC.add(Divider(2))
                    } else {
                        // An empty result still emits a list, holding one placeholder entry
                        // instead of headers or dividers.
                        UiHelpers.addEmptyItem(R.string.empty_list_friend_request, friendListC)
                    }

                    eventChannel.emit(UiState.Success(friendListC))
                }

            }
        }
    }
}
