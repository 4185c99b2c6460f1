/*
 * Backs the two buttons of the relay disconnect pop-up, each of which records the choice and then
 * dismisses it: mode 0 stores false and any other mode stores true.
 */
package com.belvivia.moss.my.settings.relaymanager;

import android.view.View;

public final /* synthetic */ class RelayDisconnectClickListener implements View.OnClickListener {
    public final /* synthetic */ int mode;
    public final /* synthetic */ RelayDisconnectPopUpFragment fragment;

    public /* synthetic */ RelayDisconnectClickListener(RelayDisconnectPopUpFragment relayDisconnectPopUpFragment, int i) {
        this.mode = i;
        this.fragment = relayDisconnectPopUpFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        RelayDisconnectPopUpFragment relayDisconnectPopUpFragment = this.fragment;
        switch (i) {
            case 0:
                // False is written explicitly rather than left as it is, so a cancel on a fragment
                // that was confirmed earlier still ends up not confirmed.
                relayDisconnectPopUpFragment.setDisconnectConfirmed(false);
                relayDisconnectPopUpFragment.dismiss();
                return;
            default:
                relayDisconnectPopUpFragment.setDisconnectConfirmed(true);
                relayDisconnectPopUpFragment.dismiss();
                return;
        }
    }
}
