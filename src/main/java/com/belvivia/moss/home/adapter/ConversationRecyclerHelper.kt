/*
 * Fills a list with the rooms a message is sent to, showing each room's display name and picture.
 * refresh looks up metadata on the IO dispatcher. It then assigns the adapter models back in the
 * caller's coroutine context, so it should be called from a context that may touch the views.
 */
package com.belvivia.moss.home.adapter

import androidx.recyclerview.widget.RecyclerView
import app.repo.ConversationRoomRepo2
import app.repo.GroupMetadataRepo
import app.repo.UserMetadataRepo
import com.belvivia.moss.home.model.ForwardRoomInfo
import com.belvivia.moss.sdk.model.vo.SelectConversationRoom
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.drake.brv.BindingAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConversationRecyclerHelper(val recyclerView: RecyclerView) {
    /**
     * Built on first access by RecyclerBindAction with kind 1, bound to this helper.
     */
    val adapter: BindingAdapter by lazy { RecyclerBindAction(this, 1).invoke() as BindingAdapter }

    /** Shows the chats the message goes to, with their names and pictures. */
    suspend fun refresh(rooms: List<SelectConversationRoom>?) {
        val infos = withContext(Dispatchers.IO) {
            // A null room list gives an empty model list, which clears the display.
            rooms.orEmpty().map { room ->
                val id = room.id
                // A room with a null id takes this branch, so the user lookup is skipped and name
                // and picture stay null. Group metadata is only looked up for a non-null id.
                if (room.type == ConversationRoomType.PRIVATE.value || id == null) {
                    val user = id?.let { UserMetadataRepo.DEFAULT.findByPubkey(it) }
                    ForwardRoomInfo(id, user?.showName, user?.picture, room.type)
                } else {
                    val group = GroupMetadataRepo.instance.getGroupMetadata(id)
                    ForwardRoomInfo(id, group?.name, group?.picture, room.type)
                }
            }
        }
        adapter.models = infos
    }
}
