/*
 * Back action for AccountActivity that calls onBackPressed on the stored activity and returns
 * Unit.
 */
package com.belvivia.moss.wallet.settings.account;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

final public class AccountActivityBackAction implements Function0 {
    public final int action;
    public final AccountActivity activity;

    public AccountActivityBackAction(AccountActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    final public Object invoke() {
        Object a = Unit.INSTANCE;
        androidx.activity.ComponentActivity x;
        // No case ends with break, so every action code falls through to the default branch;
        // whatever the code, x becomes the same activity and onBackPressed runs once.
        switch (action) {
            case 0:
                final AccountActivity x_ = this.activity;
                int k = AccountActivity.DEFAULT_TYPE;
                x = x_;

            case 1:
                final AccountActivity y = this.activity;
                k = AccountActivity.DEFAULT_TYPE;
                x = y;

            default:
                final AccountActivity z = this.activity;
                k = AccountActivity.DEFAULT_TYPE;
                x = z;
        }

        x.onBackPressed();

        return a;
    }
}
