/*
 * Switch listener that sends the captured room and the new checked state to one of four profile
 * handlers chosen by kind. 0 is group mute, 1 group sticky and 2 private mute; any other value is
 * private sticky.
 */
package com.belvivia.moss.home.conversation.profile;

import android.widget.CompoundButton;

import com.belvivia.moss.home.model.ConversationRoomVo;

public final class ConversationProfileRoomCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ConversationProfileActivity activity;
    public final ConversationRoomVo room;

    /**
     * Here the caller supplies the kind, while the two-argument constructor that takes the room
     * first always uses kind 1, the group sticky handler.
     */
    public ConversationProfileRoomCheckedListener(ConversationProfileActivity conversationProfileActivity, ConversationRoomVo conversationRoomVo, int i) {
        this.kind = i;
        this.activity = conversationProfileActivity;
        this.room = conversationRoomVo;
    }

    public ConversationProfileRoomCheckedListener(ConversationRoomVo conversationRoomVo, ConversationProfileActivity conversationProfileActivity) {
        this.kind = 1;
        this.room = conversationRoomVo;
        this.activity = conversationProfileActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                this.activity.onGroupMuteChanged(this.room, z);
                return;
            case 1:
                {
                    ConversationRoomVo room = this.room;
                    this.activity.onGroupStickyChanged(room, z);
                    return;
                }
            case 2:
                this.activity.onPrivateMuteChanged(this.room, z);
                return;
            // Kind 3 and any value outside 0 to 2 end up here.
            default:
                this.activity.onPrivateStickyChanged(this.room, z);
                return;
        }
    }
}
