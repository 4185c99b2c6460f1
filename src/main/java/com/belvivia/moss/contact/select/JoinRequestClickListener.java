/*
 * Handles clicks on the buttons of an ApproveConfirmFragment dialog, with the type fixed at
 * construction choosing what a click does. Type 0 confirms, and any other type only closes the
 * dialog.
 */
package com.belvivia.moss.contact.select;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class JoinRequestClickListener implements View.OnClickListener {
    public final int type;
    public final ApproveConfirmFragment fragment;

    public JoinRequestClickListener(ApproveConfirmFragment approveConfirmFragment, int type) {
        this.type = type;
        this.fragment = approveConfirmFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    Bundle bundle = new Bundle();
                    // A listener on this key sees only confirmations, because other types dismiss
                    // without posting any result.
                    bundle.putBoolean("is_done", true);
                    DialogFragment dialog = fragment;
                    // The result is posted before dismiss() so the fragment is still attached to
                    // the manager that delivers it.
                    androidx.fragment.app.FragmentKt.setFragmentResult(dialog, "request_group_join_request_key", bundle);
                    dialog.dismiss();
                    return;
                }
            default:
                fragment.dismiss();
                return;
        }
    }
}
