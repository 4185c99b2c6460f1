/*
 * Click handler for rows of the conversation profile screen, where kind picks the activity call. 0
 * opens group management, 1 the remark editor, 2 the group QR code and 3 the leave group sheet;
 * any other value opens the delete chat sheet.
 */
package com.belvivia.moss.home.conversation.profile;

import android.view.View;

public final class ConversationProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final ConversationProfileActivity activity;

    public ConversationProfileClickListener(ConversationProfileActivity conversationProfileActivity, int i) {
        this.kind = i;
        this.activity = conversationProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.openGroupManage();
                return;
            case 1:
                this.activity.openRemarkEditor();
                return;
            case 2:
                this.activity.openGroupQrCode();
                return;
            case 3:
                this.activity.showLeaveGroupSheet();
                return;
            // Negative values and values above 3 also end up here.
            default:
                this.activity.showDeleteChatSheet();
                return;
        }
    }
}
