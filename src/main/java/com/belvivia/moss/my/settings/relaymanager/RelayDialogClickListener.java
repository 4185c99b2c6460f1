/*
 * Backs the two buttons of the relay delete dialog: mode 0 only dismisses it, while any other mode
 * first marks the delete as confirmed and then dismisses.
 */
package com.belvivia.moss.my.settings.relaymanager;

import android.view.View;

public final /* synthetic */ class RelayDialogClickListener implements View.OnClickListener {
    public final /* synthetic */ int mode;
    public final /* synthetic */ RelayDeleteFragment dialog;

    public /* synthetic */ RelayDialogClickListener(RelayDeleteFragment relayDeleteFragment, int i) {
        this.mode = i;
        this.dialog = relayDeleteFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        RelayDeleteFragment relayDeleteFragment = this.dialog;
        switch (i) {
            case 0:
                relayDeleteFragment.dismiss();
                return;
            default:
                // The flag is set before dismiss so that it already reads true by the time the
                // dialog closes.
                relayDeleteFragment.setDeleteConfirmed(true);
                relayDeleteFragment.dismiss();
                return;
        }
    }
}
