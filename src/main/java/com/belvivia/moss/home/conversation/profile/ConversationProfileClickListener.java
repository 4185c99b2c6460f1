package com.belvivia.moss.home.conversation.profile;

import android.view.View;

/**
 * Maps kinds 0 to 3 to separate profile handlers; any other value goes to the row handler.
 */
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
                ConversationProfileActivity.onProfileEntryClick(this.activity);
                return;
            case 1:
                ConversationProfileActivity.onProfileOptionClick(this.activity);
                return;
            case 2:
                ConversationProfileActivity.onProfileActionClick(this.activity);
                return;
            case 3:
                ConversationProfileActivity.onProfileItemClick(this.activity);
                return;
            default:
                ConversationProfileActivity.onProfileRowClick(this.activity);
                return;
        }
    }
}
