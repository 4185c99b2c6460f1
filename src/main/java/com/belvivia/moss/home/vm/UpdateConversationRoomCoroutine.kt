package com.belvivia.moss.home.vm

import app.repo.BaseRepo
import app.repo.ConversationRoomRepo2
import app.repo.RoomListQuery
import badge.BadgeHost
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.ConversationSticky
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.home.model.ConversationRoomItemVO
import com.belvivia.moss.home.model.HomeRoom
import com.belvivia.moss.home.model.RoomCallState
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ConversationRoomItemDto
import com.xiaojinzi.component.impl.service.service
import kotlinx.coroutines.delay
import orzs.faawt.ckj_20260322175801.R

/**
 * Waits [delayMs], then reloads the chat list of the current user into [vm]: the search bar, the pinned rooms, the pinned-rooms bar
 * with their count, then the other rooms; hidden rooms are left out. A failed query keeps the list on screen.
 * The Chats tab's badge gets the unread count of the rooms shown.
 */
internal suspend fun updateConversationRoomDelayed(delayMs: Long, vm: HomeVM) {
    delay(delayMs)
    val pubkey = UserManager.getCurrentUser()?.pubkey
    @Suppress("UNCHECKED_CAST")
    val rooms = BaseRepo.runSafely(
        RoomListQuery(ConversationRoomRepo2, pubkey, 0),
    ) as List<ConversationRoomItemDto>? ?: return
    val shown = rooms.filter { it.isHide != true }
    val pinned = shown.filter { it.isSticky == true }
    val others = shown.filter { it.isSticky != true }
    val items = ArrayList<Any>()
    items.add(HeaderItem(HeaderItem.SEARCH, R.string.contacts_search_bar_desc, R.drawable.ic_avatar_default))
    pinned.forEach { items.add(ConversationRoomItemVO(it, RoomCallState.NONE)) }
    if (pinned.isNotEmpty()) items.add(ConversationSticky(pinned.size))
    others.forEach { items.add(ConversationRoomItemVO(it, RoomCallState.NONE)) }
    vm.homeRooms.clear()
    shown.forEach { vm.homeRooms.add(HomeRoom(it.id, it.count > 0)) }
    service(BadgeHost::class, "home")?.setBadge(mapOf("count" to shown.sumOf { it.count }))
    vm.stateFlow.value = UiState.Success(items)
}
