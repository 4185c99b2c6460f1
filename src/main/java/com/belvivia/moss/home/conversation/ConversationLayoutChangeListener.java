package com.belvivia.moss.home.conversation;

import android.view.View;

import com.belvivia.moss.home.adapter.ConversationMessageAdapter;

/**
 * Keeps the newest message in view when the layout changes size, for example when the keyboard
 * opens.
 */
public final class ConversationLayoutChangeListener implements View.OnLayoutChangeListener {
    public final ConversationFragment fragment;

    public ConversationLayoutChangeListener(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        ConversationFragment fragment = this.fragment;
        // Only follows the bottom while the input has focus, so a user reading older messages is not
        // pulled down.
        if (fragment.getHasDraftText()) {
            ConversationMessageAdapter adapter = fragment.getMessageAdapter();
            fragment.scrollToPosition(adapter != null ? Integer.valueOf(adapter.getMessageCount()) : null);
        }
    }
}
