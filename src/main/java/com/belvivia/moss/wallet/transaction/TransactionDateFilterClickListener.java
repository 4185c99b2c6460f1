/*
 * Click listener for the transaction month filter dialog. Action 0 dismisses the dialog. Any other
 * action reads the wheel's selected date, maps it through getLastTimestampByMonth and posts it
 * under "date" with the key TransactionDateFilterRequestKey to the parent fragment manager, then
 * dismisses.
 */
package com.belvivia.moss.wallet.transaction;

import android.os.Bundle;
import android.view.View;

import com.belvivia.moss.sdk.util.TimeUtils;

import app.binding2.TransactionDateFilterBinding;

final public class TransactionDateFilterClickListener implements View.OnClickListener {
    public final int action;
    public final TransactionDateFilterFragment fragment;

    public TransactionDateFilterClickListener(TransactionDateFilterFragment fragment,int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    final public void onClick(View view) {
        switch(action){
            case 0:
                this.fragment.dismissAllowingStateLoss();
                return;
            default:
                TransactionDateFilterFragment fragment = this.fragment;

                long l = ((TransactionDateFilterBinding) fragment.getBinding()).wheelview.getSelectedDate().getTime();
                Bundle bundle = new Bundle();

                TimeUtils timeUtils = TimeUtils.INSTANCE;
                l = timeUtils.getLastTimestampByMonth(l);

                bundle.putLong("date", l);
                // The result is set on the parent fragment manager before dismissal, so a listener
                // registered there for this key receives the bundle.
                fragment.getParentFragmentManager().setFragmentResult("TransactionDateFilterRequestKey",bundle);
                fragment.dismissAllowingStateLoss();
        }

    }
}
