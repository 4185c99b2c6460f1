/*
 * Builds the long-press context menu for a conversation row. It reads the row's
 * ConversationRoomItemVO through the holder and skips official-account rooms. For every other room
 * it adds three items in group 1: a read toggle, hide, and delete. Each item carries an Intent
 * holding the room id, so the menu-selection handler can tell which room was chosen.
 */
package com.belvivia.moss.home.adapter;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;

import com.belvivia.moss.home.model.ConversationRoomItemVO;
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType;

import orzs.faawt.ckj_20260322175801.R;

public final class ConversationContextMenuListener implements View.OnCreateContextMenuListener {
    public final com.drake.brv.d_2.a_2 holder;

    public ConversationContextMenuListener(com.drake.brv.d_2.a_2 viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        com.drake.brv.d_2.a_2 viewHolder = holder;
        // The cast throws ClassCastException if the holder is bound to a model of another type.
        ConversationRoomItemVO item = (ConversationRoomItemVO) viewHolder.w();
        // Official accounts get no context menu
        if (item.getDto().getChatType() == ConversationRoomType.OFFICE_ACCOUNT.getValue()) {
            return;
        }
        // The label depends on the unread count: a count of 0 shows the "mark unread" text, and
        // any other count, for example 3, shows "mark read". Item id and order are both 1.
        contextMenu.add(1, 1, 1,
                item.getDto().getCount() == 0 ? R.string.chats_item_slides_unread : R.string.chats_item_slides_read)
                .setIntent(new Intent()
                .putExtra("option_menu_room_id", ((ConversationRoomItemVO) viewHolder.w()).getDto().getId()));
        // Item ids 1, 2 and 3 are what a selection handler uses to tell the actions apart, and the
        // matching order values keep that sequence in the menu.
        contextMenu.add(1, 2, 2, R.string.chats_item_slides_hide)
                .setIntent(new Intent()
                .putExtra("option_menu_room_id", ((ConversationRoomItemVO) viewHolder.w()).getDto().getId()));
        contextMenu.add(1, 3, 3, R.string.chats_item_slides_delete)
                .setIntent(new Intent()
                .putExtra("option_menu_room_id", ((ConversationRoomItemVO) viewHolder.w()).getDto().getId()));
    }
}
