/*
 * Turns the keyboard's send action in the details screen's text field into a sendComment call on
 * the activity.
 */
package com.belvivia.moss.moments.ui.moments.details;

import android.view.KeyEvent;
import android.widget.TextView;

public final class MomentsDetailsEditorListener implements TextView.OnEditorActionListener {
    public final MomentsDetailsActivity activity;

    public MomentsDetailsEditorListener(MomentsDetailsActivity momentsDetailsActivity) {
        this.activity = momentsDetailsActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 4 is the IME "send" action
        if (i != 4) {
            // Returning false lets the text view handle every other action itself.
            return false;
        }
        this.activity.sendComment();
        return true;
    }
}
