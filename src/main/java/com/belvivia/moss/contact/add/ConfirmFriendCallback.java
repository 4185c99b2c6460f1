/*
 * Zero-argument Kotlin callback bound to a ConfirmFriendActivity that returns Unit, with its
 * action code choosing the work. Code 0 behaves as a back press, and every other code passes the
 * activity to the static ConfirmFriendActivity.handleConfirm.
 */
package com.belvivia.moss.contact.add;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ConfirmFriendCallback implements Function0 {
    public final int action;
    public final ConfirmFriendActivity activity;

    public ConfirmFriendCallback(ConfirmFriendActivity confirmFriendActivity, int i) {
        this.action = i;
        this.activity = confirmFriendActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        ConfirmFriendActivity confirmFriendActivity = this.activity;
        // Any value other than 0, not only 1, reaches handleConfirm.
        switch (i) {
            case 0:
                int i2 = ConfirmFriendActivity.DEFAULT_INDEX;
                confirmFriendActivity.onBackPressed();
                return unit;
            default:
                ConfirmFriendActivity.handleConfirm(confirmFriendActivity);
                return unit;
        }
    }
}
