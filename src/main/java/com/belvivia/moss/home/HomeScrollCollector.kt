package com.belvivia.moss.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.belvivia.moss.home.model.ConversationRoomItemVO
import com.belvivia.moss.home.model.HomeRoom
import com.belvivia.moss.home.model.HomeScroll
import com.belvivia.moss.home.vm.HomeVM
import kotlinx.coroutines.flow.FlowCollector

class HomeScrollCollector(private val fragment: HomeFragment): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as HomeScroll

        val f = fragment
        val vm = f.viewModel

        val pendingId = vm.pendingId

        var checked = false
        var found = false
        var firstUnreadRoom: HomeRoom? = null
        for (room in vm.homeRooms) {
            if (room.hasUnread && firstUnreadRoom == null) {
                firstUnreadRoom = room
            }

            if (checked && room.hasUnread) {
                vm.pendingId = room.id
                found = true
                break
            }

            if (room.id == pendingId) {
                checked = true
            }
        }

        // No unread room after the pending one: wrap around to the first unread room
        if (!found && firstUnreadRoom != null) {
            vm.pendingId = firstUnreadRoom.id
        }

        val headerManager = f.stickyHeaderManager
        if (headerManager != null) {
            val recyclerView = headerManager.recyclerView
            recyclerView.stopScroll()
            val i = headerManager.adapter.models?.indexOfFirst {
                it is ConversationRoomItemVO && it.dto.id == vm.pendingId
            } ?: 0

            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(if (i == -1) 0 else i, 0)
        }
    }
}
