/*
 * Unit-returning callback for GroupManageActivity. Code 0 goes back, and codes 1 and 2 both only
 * hide the loading indicator. Any other code routes to host "app", path "/" with
 * FLAG_ACTIVITY_CLEAR_TOP and hands a GroupManageLambda with code 5 to the router's forward call.
 */
package com.belvivia.moss.contact.group;

import android.content.Intent;

import com.xiaojinzi.component.impl.Router;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class GroupManageCallback implements Function0 {
    public final int action;
    public final GroupManageActivity activity;

    public GroupManageCallback(GroupManageActivity groupManageActivity, int i) {
        this.action = i;
        this.activity = groupManageActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        GroupManageActivity groupManageActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = GroupManageActivity.ZERO_CONSTANT;
                groupManageActivity.onBackPressed();
                return unit;
            case 1:
                int i3 = GroupManageActivity.ZERO_CONSTANT;
                groupManageActivity.hideLoading();
                return unit;
            case 2:
                // GroupManageCheckedListener passes this code as the last callback to createGroup,
                // so that request ends by clearing the loading it turned on.
                groupManageActivity.hideLoading();
                return unit;
            default:
                // FLAG_ACTIVITY_CLEAR_TOP makes Android finish the activities stacked above the
                // target when it is already in the task, rather than adding a new copy.
                Router.INSTANCE.with(groupManageActivity).host("app").path("/").addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).forward(new GroupManageLambda(groupManageActivity, 5));
                return unit;
        }
    }
}
