/*
 * Buttons of the message delete dialog: kind 0 records a confirmed choice and any other kind a
 * cancelled one, and both then close the dialog.
 */
package com.belvivia.moss.home.conversation;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final MessageDeleteDialog dialog;

    public DialogDismissClickListener(MessageDeleteDialog messageDeleteDialog, int i) {
        this.kind = i;
        this.dialog = messageDeleteDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    MessageDeleteDialog dialog = this.dialog;
                    // The flag is set before dismiss, so it already holds the user's choice when
                    // dismissal runs.
                    dialog.setConfirm(true);
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    MessageDeleteDialog dialog = this.dialog;
                    dialog.setConfirm(false);
                    dialog.dismiss();
                    return;
                }
        }
    }
}
