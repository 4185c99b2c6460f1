/*
 * Switch listener for the profile screen that passes the group metadata captured at construction,
 * together with the new checked state, to the activity. Kind 0 goes to the save-contact handler
 * and any other kind to the on-screen-names handler.
 */
package com.belvivia.moss.home.conversation.profile;

import android.widget.CompoundButton;

import com.belvivia.moss.sdk.model.schema.GroupMetadata;

public final class ConversationProfileCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Fixed when the listener is built, so showing different metadata needs a new listener.
     */
    public final GroupMetadata metadata;
    public final ConversationProfileActivity activity;

    public ConversationProfileCheckedListener(GroupMetadata groupMetadata, ConversationProfileActivity conversationProfileActivity, int i) {
        this.kind = i;
        this.metadata = groupMetadata;
        this.activity = conversationProfileActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                this.activity.onSaveContactChanged(this.metadata, z);
                return;
            default:
                this.activity.onOnScreenNamesChanged(this.metadata, z);
                return;
        }
    }
}
