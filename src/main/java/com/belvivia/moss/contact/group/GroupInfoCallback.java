/*
 * Unit-returning callback for GroupInfoActivity whose action code picks one of three reactions.
 * Code 0 reports a network error by toast and hides the loading indicator. Code 1 behaves as a
 * back press. Any other code posts a NoticeTask with code 2 to the UI thread.
 */
package com.belvivia.moss.contact.group;

import com.hjq.toast.Toaster;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import orzs.faawt.ckj_20260322175801.R;

public final class GroupInfoCallback implements Function0 {
    public final int action;
    public final GroupInfoActivity activity;

    public GroupInfoCallback(GroupInfoActivity groupInfoActivity, int i) {
        this.action = i;
        this.activity = groupInfoActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        GroupInfoActivity groupInfoActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = GroupInfoActivity.DEFAULT_INDEX;
                Toaster.show(R.string.toast_network_error);
                groupInfoActivity.hideLoading();
                return unit;
            case 1:
                int i3 = GroupInfoActivity.DEFAULT_INDEX;
                groupInfoActivity.onBackPressed();
                return unit;
            default:
                int i4 = GroupInfoActivity.DEFAULT_INDEX;
                // runOnUiThread runs the task at once on the main thread and queues it from any
                // other thread, so this branch may be invoked off the main thread.
                groupInfoActivity.runOnUiThread(new NoticeTask(groupInfoActivity, 2));
                return unit;
        }
    }
}
