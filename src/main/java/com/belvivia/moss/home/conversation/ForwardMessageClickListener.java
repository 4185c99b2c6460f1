/*
 * Click handler for the forward sheet. Kind 0 closes the sheet while allowing state loss, so the
 * close still works after state has been saved. Any other kind submits the forward when the device
 * is online.
 */
package com.belvivia.moss.home.conversation;

import android.view.View;

import com.belvivia.moss.sdk.util.NetworkUtils;

import orzs.faawt.ckj_20260322175801.R;

public final class ForwardMessageClickListener implements View.OnClickListener {
    public final int kind;
    public final ForwardMessageFragment fragment;

    public ForwardMessageClickListener(ForwardMessageFragment forwardMessageFragment, int i) {
        this.kind = i;
        this.fragment = forwardMessageFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.dismissAllowingStateLoss();
                return;
            default:
                {
                    NetworkUtils utils = NetworkUtils.INSTANCE;
                    boolean checkNetworkConnected = utils.checkNetworkConnected();
                    ForwardMessageFragment fragment = this.fragment;
                    // The connection is checked only at tap time; a tap while online submits at
                    // once and shows no toast.
                    if (checkNetworkConnected) {
                        fragment.submitForward();
                    } else {
                        // Offline: notify and retry once the network comes back
                        com.hjq.toast.Toaster.showShort(R.string.toast_network_error);
                        utils.registerNetworkStatusChangedListener(fragment.getNetworkListener());
                    }
                    return;
                }
        }
    }
}
