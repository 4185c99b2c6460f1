/*
 * Unit-returning Kotlin callback that closes one of three group screens, chosen by the action
 * code. The host is held as BaseActivity2 and cast inside each branch, so the code must match the
 * activity passed in. Code 0 is for GroupJoinRequestActivity, which is finished directly. Code 1
 * is for GroupMembersActivity and any other code for GroupsActivity, both closed through
 * onBackPressed.
 */
package com.belvivia.moss.contact.group;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import base.BaseActivity2;

public final class GroupActivityCallback implements Function0 {
    public final int action;
    public final BaseActivity2 host;

    public GroupActivityCallback(BaseActivity2 baseActivity2, int i) {
        this.action = i;
        this.host = baseActivity2;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        BaseActivity2 baseActivity2 = this.host;
        // A host that does not match its code throws ClassCastException when invoke runs, not when
        // the callback is built.
        switch (i) {
            case 0:
                int i2 = GroupJoinRequestActivity.DEFAULT_INDEX;
                ((GroupJoinRequestActivity) baseActivity2).finish();
                return unit;
            case 1:
                int i3 = GroupMembersActivity.ZERO_CONSTANT;
                ((GroupMembersActivity) baseActivity2).onBackPressed();
                return unit;
            default:
                int i4 = GroupsActivity.DEFAULT_INDEX;
                ((GroupsActivity) baseActivity2).onBackPressed();
                return unit;
        }
    }
}
