/*
 * Handles clicks in a RemoveConfirmFragment dialog. Type 0 confirms by posting a result under
 * "request_remove_alert_key" and then closing the dialog, and any other type closes it without
 * posting a result.
 */
package com.belvivia.moss.contact.select;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class RemoveAlertClickListener implements View.OnClickListener {
    public final int type;
    public final RemoveConfirmFragment fragment;

    public RemoveAlertClickListener(RemoveConfirmFragment removeConfirmFragment, int type) {
        this.type = type;
        this.fragment = removeConfirmFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    Bundle bundle = new Bundle();
                    // The only payload is is_done set to true, so a listener can treat the arrival
                    // of this key as the confirmation.
                    bundle.putBoolean("is_done", true);
                    DialogFragment dialog = this.fragment;
                    // The result is posted before dismiss(), while the fragment is still attached
                    // to its manager.
                    androidx.fragment.app.FragmentKt.setFragmentResult(dialog, "request_remove_alert_key", bundle);
                    dialog.dismiss();
                    return;
                }
            default:
                this.fragment.dismiss();
                return;
        }
    }
}
