/*
 * Forwards a tap to a static handleClick on the host activity: code 0 goes to GroupManageActivity
 * and any other code goes to GroupMembersActivity. The host is cast in the branch, so it must be
 * the activity class that matches the code.
 */
package com.belvivia.moss.contact.group;

import android.view.View;

import base.BaseActivity2;

public final class GroupActivityClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity2 host;

    public GroupActivityClickListener(BaseActivity2 baseActivity2, int i) {
        this.action = i;
        this.host = baseActivity2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GroupManageActivity.handleClick((GroupManageActivity) this.host);
                return;
            default:
                GroupMembersActivity.handleClick((GroupMembersActivity) this.host);
                return;
        }
    }
}
