/*
 * Function0 that closes TransactionDetailActivity by calling finish on it and returns Unit.
 */
package com.belvivia.moss.wallet.transaction;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

final public class TransactionDetailCloseAction implements Function0 {
    public final int action;
    public final TransactionDetailActivity activity;

    public TransactionDetailCloseAction(TransactionDetailActivity activity,int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    final public Object invoke() {
        Object obj = Unit.INSTANCE;
        Activity x;
        // No case ends with break or return, so codes 0, 1 and 2 all fall through to the default
        // branch; every branch assigns the same activity, so every action code finishes it exactly
        // once.
        switch(action){
            case 0:
                final TransactionDetailActivity x_ = this.activity;

                int k = TransactionDetailActivity.DETAIL_TYPE;
                x = x_;
            case 1:
                final TransactionDetailActivity z = this.activity;

                k = TransactionDetailActivity.DETAIL_TYPE;
                x = z;
            case 2:
                final TransactionDetailActivity x_2 = this.activity;

                k = TransactionDetailActivity.DETAIL_TYPE;
                x = x_2;
            default:
                final TransactionDetailActivity y = this.activity;

                k = TransactionDetailActivity.DETAIL_TYPE;
                x = y;
        }

    // x is always assigned by this point, because the default branch runs for every code.
    x.finish();

    return obj;
    }

}
