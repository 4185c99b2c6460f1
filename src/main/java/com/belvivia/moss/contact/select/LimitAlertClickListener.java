/*
 * Closes a LimitAlertFragment when a button is clicked.
 */
package com.belvivia.moss.contact.select;

import android.view.View;

public final class LimitAlertClickListener implements View.OnClickListener {
    public final int type;
    public final LimitAlertFragment fragment;

    public LimitAlertClickListener(LimitAlertFragment limitAlertFragment, int type) {
        this.type = type;
        this.fragment = limitAlertFragment;
    }

    @Override
    public final void onClick(View view) {
        // Both branches dismiss, so the type stored at construction makes no difference to the
        // outcome.
        switch (type) {
            case 0:
                fragment.dismiss();
                return;
            default:
                fragment.dismiss();
                return;
        }
    }
}
