/*
 * Click handler that carries a group member role. Kind 0 passes the role to the group name click
 * handler, and kind 1 opens the group notice with it.
 */
package com.belvivia.moss.home.conversation.profile;

import android.view.View;

import com.belvivia.moss.sdk.nostr.model.GroupMemberRole;

public final class ConversationProfileRoleClickListener implements View.OnClickListener {
    public final int kind;
    public final ConversationProfileActivity activity;
    public final GroupMemberRole role;

    /**
     * The two constructors differ only in argument order, and that order sets the kind: activity
     * first gives kind 1 and role first gives kind 0.
     */
    public ConversationProfileRoleClickListener(ConversationProfileActivity conversationProfileActivity, GroupMemberRole groupMemberRole) {
        this.kind = 1;
        this.activity = conversationProfileActivity;
        this.role = groupMemberRole;
    }

    public ConversationProfileRoleClickListener(GroupMemberRole groupMemberRole, ConversationProfileActivity conversationProfileActivity) {
        this.kind = 0;
        this.role = groupMemberRole;
        this.activity = conversationProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    GroupMemberRole role = this.role;
                    this.activity.onGroupNameClick(role);
                    return;
                }
            default:
                this.activity.openGroupNotice(this.role);
                return;
        }
    }
}
