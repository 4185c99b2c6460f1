/*
 * Turns the keyboard's send action in the square screen's text field into a sendComment call on
 * the activity.
 */
package com.belvivia.moss.moments.ui.moments.square;

import android.view.KeyEvent;
import android.widget.TextView;

public final class MomentsSquareEditorListener implements TextView.OnEditorActionListener {
    public final MomentsSquareActivity activity;

    public MomentsSquareEditorListener(MomentsSquareActivity momentsSquareActivity) {
        this.activity = momentsSquareActivity;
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
