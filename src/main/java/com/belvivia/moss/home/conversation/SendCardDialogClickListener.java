/*
 * Buttons of the send card dialog: kind 0 dismisses it, and any other kind passes the clicked view
 * to the fragment's onSendClick.
 */
package com.belvivia.moss.home.conversation;

import android.view.View;

public final class SendCardDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final SendCardDialogFragment fragment;

    public SendCardDialogClickListener(SendCardDialogFragment sendCardDialogFragment, int i) {
        this.kind = i;
        this.fragment = sendCardDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.dismiss();
                return;
            default:
                this.fragment.onSendClick(view);
                return;
        }
    }
}
