/*
 * Dismisses an AlertDialogFragment when a view is clicked. Mode 0 only dismisses, while any other
 * mode first sets the dialog's positiveClicked flag, so the dialog can tell a positive-button
 * close from a plain one.
 */
package com.belvivia.moss.base.ui.fragment;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialogFragment dialog;

    public DialogDismissClickListener(AlertDialogFragment alertDialogFragment, int mode) {
        this.mode = mode;
        this.dialog = alertDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches use dismissAllowingStateLoss, so a click that arrives after the host has
        // saved its state still closes the dialog instead of throwing.
        switch (this.mode) {
            case 0:
                this.dialog.dismissAllowingStateLoss();
                return;
            default:
                AlertDialogFragment alertDialogFragment = this.dialog;
                // The flag is set before dismissing, so any code that runs during dismissal
                // already sees it as true.
                alertDialogFragment.positiveClicked = true;
                alertDialogFragment.dismissAllowingStateLoss();
                return;
        }
    }
}
