/*
 * Builds the share-target list by fetching the current user's conversation rooms through
 * runSafely. It then emits one Success on the owner's eventChannel, in this order: three header
 * rows (search, select from contacts, select group chats), a recent-chats title, and one select
 * item per room. When the query yields null, it returns without emitting.
 */
package com.belvivia.moss.contact.vm

import app.repo.BaseRepo
import app.repo.ConversationRoomRepo2
import app.repo.RoomListQuery
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ConversationRoomItemDto
import com.belvivia.moss.search.model.TitleItem
import kotlinx.coroutines.CoroutineScope
import orzs.faawt.ckj_20260322175801.R

/** updateShareChats: lists the recent conversations below the share headers. */
internal class UpdateShareChatsContinuation(
    private val owner: ContactListVM,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This is null when there is no current user, and it is passed to the query unchanged.
        val pubkey = UserManager.getCurrentUser()?.pubkey
        val rooms = BaseRepo.runSafely(
            RoomListQuery(ConversationRoomRepo2, pubkey, 1),
        ) as List<ConversationRoomItemDto>?
            ?: return
        // The rows are of mixed types, so the list is typed Any.
        val builder = java.util.ArrayList<Any>()
        builder.add(HeaderItem("search", R.string.contacts_tab_name, R.drawable.ic_avatar_default, 0))
        builder.add(HeaderItem("select_contact", R.string.se_select_chats_menu_select_from_contacts, R.drawable.ic_share_contact, 0))
        builder.add(HeaderItem("select_group", R.string.se_select_chats_menu_select_group_chats, R.drawable.ic_contact_group, 0))
        builder.add(TitleItem(R.string.se_select_chats_recent_chats_title))
        for (dto in rooms) {
            builder.add(ContactListVM.buildSelectItem(owner, dto, null))
        }
        owner.eventChannel.emit(UiState.Success(builder))
    }
}
