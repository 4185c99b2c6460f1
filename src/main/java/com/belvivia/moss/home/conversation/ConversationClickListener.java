/*
 * Handles taps on conversation screen controls, chosen by the int given at construction. Kind 0
 * acts as a backspace key for the text input, kind 1 passes to the activity's back handling, and
 * any other kind opens the profile through a static call on ConversationFragment.
 */
package com.belvivia.moss.home.conversation;

import android.view.View;

import androidx.activity.ComponentActivity;

import java.text.BreakIterator;
import java.util.Locale;

import base.BaseFragment;
import app.ui.binding.ChatPanelBinding;

public final class ConversationClickListener implements View.OnClickListener {
    public final int kind;
    public final ConversationFragment fragment;

    public ConversationClickListener(ConversationFragment conversationFragment, int i) {
        this.kind = i;
        this.fragment = conversationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    // Removes the character (grapheme) right before the cursor
                    BaseFragment baseFragment = this.fragment;
                    String text = ((ChatPanelBinding) baseFragment.getBinding()).conversationInput.getText().toString();
                    if (text.length() != 0) {
                        int selectionStart = ((ChatPanelBinding) baseFragment.getBinding()).conversationInput.getSelectionStart();
                        // Nothing is deleted when the text is empty or the cursor is at the start,
                        // because there is no earlier character.
                        if (selectionStart > 0) {
                            BreakIterator characterInstance = BreakIterator.getCharacterInstance(Locale.getDefault());
                            characterInstance.setText(text);
                            // preceding returns the start of the grapheme before the cursor, so an
                            // emoji made of several UTF-16 units goes in one step; with "ab" and
                            // the cursor at 2 it returns 1 and only "b" is deleted.
                            int preceding = characterInstance.preceding(selectionStart);
                            ((ChatPanelBinding) baseFragment.getBinding()).conversationInput.getText().delete(preceding, selectionStart);
                        }
                    }
                    return;
                }
            case 1:
                {
                    ComponentActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
            default:
                ConversationFragment.openProfile(this.fragment);
                return;
        }
    }
}
