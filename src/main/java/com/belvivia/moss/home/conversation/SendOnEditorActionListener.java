/*
 * Sends a fixed text from the conversation when the send action fires on the attached field.
 */
package com.belvivia.moss.home.conversation;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SendOnEditorActionListener implements TextView.OnEditorActionListener {
    public final ConversationFragment fragment;
    /**
     * Captured at construction; the TextView's current contents are never read here.
     */
    public final String text;

    public SendOnEditorActionListener(ConversationFragment conversationFragment, String str) {
        this.fragment = conversationFragment;
        this.text = str;
    }

    // Action 4 is the keyboard's send action
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == 4) {
            this.fragment.sendTextMessage(this.text);
            return true;
        }
        return false;
    }
}
