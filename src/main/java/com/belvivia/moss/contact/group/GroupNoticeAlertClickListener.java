/*
 * Handles clicks on the two buttons of GroupNoticeAlertFragment. Code 0 publishes isDone=true
 * under "request_notice_key" and then dismisses the dialog. Any other code dismisses with no
 * result, so a listener on that key hears only about confirmation.
 */
package com.belvivia.moss.contact.group;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentKt;

public final class GroupNoticeAlertClickListener implements View.OnClickListener {
    public final int action;
    public final GroupNoticeAlertFragment fragment;

    public GroupNoticeAlertClickListener(GroupNoticeAlertFragment groupNoticeAlertFragment, int i) {
        this.action = i;
        this.fragment = groupNoticeAlertFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isDone", true);
                DialogFragment dialogFragment = this.fragment;
                // The result is set before dismiss, while the fragment is still attached to the
                // fragment manager that delivers it.
                FragmentKt.setFragmentResult(dialogFragment, "request_notice_key", bundle);
                dialogFragment.dismiss();
                return;
            default:
                this.fragment.dismiss();
                return;
        }
    }
}
