/*
 * Unit-returning callback for GroupTransferActivity. Code 0 behaves as a back press, and every
 * other code hides the loading indicator and then finishes the activity.
 */
package com.belvivia.moss.contact.group;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class GroupTransferCallback implements Function0 {
    public final int action;
    public final GroupTransferActivity activity;

    public GroupTransferCallback(GroupTransferActivity groupTransferActivity, int i) {
        this.action = i;
        this.activity = groupTransferActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        GroupTransferActivity groupTransferActivity = this.activity;
        // Any value other than 0 takes the hide-and-finish path, so the screen closes whatever
        // nonzero code is passed.
        switch (i) {
            case 0:
                int i2 = GroupTransferActivity.DEFAULT_INDEX;
                groupTransferActivity.onBackPressed();
                return unit;
            default:
                int i3 = GroupTransferActivity.DEFAULT_INDEX;
                // Loading is hidden before finish, so the indicator is gone when the screen
                // closes.
                groupTransferActivity.hideLoading();
                groupTransferActivity.finish();
                return unit;
        }
    }
}
