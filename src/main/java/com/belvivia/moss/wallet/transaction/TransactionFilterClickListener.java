/*
 * Click listener for the transaction filter fragment. Action 0 dismisses the fragment without
 * state-loss checks. Any other action calls TransactionFilterFragment.returnResult with the
 * fragment, and this listener does not dismiss in that case.
 */
package com.belvivia.moss.wallet.transaction;

import android.view.View;

final public class TransactionFilterClickListener implements View.OnClickListener {
    public final int action;
    public final TransactionFilterFragment fragment;

    public TransactionFilterClickListener(TransactionFilterFragment fragment,int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    final public void onClick(View view) {
        switch (action) {
            case 0:
                fragment.dismissAllowingStateLoss();
                return;
            default:
                TransactionFilterFragment.returnResult(fragment);
        }

    }
}
