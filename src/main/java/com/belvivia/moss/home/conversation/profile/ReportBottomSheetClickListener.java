/*
 * Buttons of the report sheet. Kind 0 submits a report with the fragment's type and pubkey through
 * its view model, and any other kind dismisses the sheet. Submitting does not dismiss the sheet
 * here.
 */
package com.belvivia.moss.home.conversation.profile;

import android.view.View;

public final class ReportBottomSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final ReportBottomSheetFragment fragment;

    public ReportBottomSheetClickListener(ReportBottomSheetFragment reportBottomSheetFragment, int i) {
        this.kind = i;
        this.fragment = reportBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.getViewModel().submitReport(this.fragment.getType(), this.fragment.getPubkey());
                return;
            default:
                this.fragment.dismiss();
                return;
        }
    }
}
