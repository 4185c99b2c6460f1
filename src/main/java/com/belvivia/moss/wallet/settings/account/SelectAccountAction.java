/*
 * Kotlin Function0 shared by two account screens and keyed by action code. For 0 it treats the
 * source as a BeneficiaryAccountActivity and presses back; for any other code it treats the source
 * as a SelectAccountActivity and finishes it.
 */
package com.belvivia.moss.wallet.settings.account;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import base.BaseActivity2;

final public class SelectAccountAction implements Function0 {
    public final int action;
    public final BaseActivity2 source;

    public SelectAccountAction(BaseActivity2 source, int action) {
        this.action = action;
        this.source = source;
    }

    @Override
    final public Object invoke() {
        Object a = Unit.INSTANCE;
        Activity x;
        switch (action) {
            case 0:
                // For action 0 the source must be a BeneficiaryAccountActivity, or this cast
                // throws ClassCastException.
                final androidx.activity.ComponentActivity x_ = (BeneficiaryAccountActivity) this.source;
                int k = BeneficiaryAccountActivity.DEFAULT_TYPE;
                x_.onBackPressed();
                return a;

            default:
                final SelectAccountActivity y = (SelectAccountActivity) this.source;
                k = SelectAccountActivity.DEFAULT_TYPE;
                x = y;
        }
        x.finish();

        return a;
    }

}
