/*
 * Toggle handler for the chat panel, where the int given at construction picks one of two
 * behaviours. Kind 0 mirrors the toggle into the view model's panel-open flag and the fragment's
 * input mode. Any other kind opens or closes the extra panel. Opening it shows the emoji group,
 * hides the keyboard, marks the panel closed, restores the text input and asks the fragment to
 * scroll to the message count.
 */
package com.belvivia.moss.home.conversation;

import android.widget.CompoundButton;

import androidx.core.view.WindowInsetsControllerCompat;

import com.belvivia.moss.base.util.ViewUtils;
import com.belvivia.moss.home.adapter.ConversationMessageAdapter;
import com.belvivia.moss.home.conversation.vm.ConversationViewModel;

import app.ui.binding.ChatPanelBinding;

public final class ConversationCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged: 0 for the input-mode toggle, and any other value for
     * the extra panel toggle.
     */
    public final int kind;
    public final ConversationFragment fragment;

    public ConversationCheckedChangeListener(ConversationFragment conversationFragment, int i) {
        this.kind = i;
        this.fragment = conversationFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                {
                    ConversationFragment fragment = this.fragment;
                    ((ConversationViewModel) fragment.getViewModel()).setPanelOpen(z);
                    fragment.updateInputMode(z);
                    // Focus runs opposite to the toggle: a checked toggle clears focus from the
                    // text input, and an unchecked one requests it back.
                    if (z) {
                        ((ChatPanelBinding) fragment.getBinding()).conversationInput.clearFocus();
                    } else {
                        ((ChatPanelBinding) fragment.getBinding()).conversationInput.requestFocus();
                    }
                    return;
                }
            default:
                {
                    ConversationFragment fragment = this.fragment;
                    if (z) {
                        ViewUtils.show(((ChatPanelBinding) fragment.getBinding()).conversationMoreLayout);
                        ViewUtils.hide(((ChatPanelBinding) fragment.getBinding()).conversationMoreRecyclerx);
                        ViewUtils.show(((ChatPanelBinding) fragment.getBinding()).conversationMoreEmojiGroup);
                        WindowInsetsControllerCompat controller = androidx.core.view.ViewCompat.getWindowInsetsController(((ChatPanelBinding) fragment.getBinding()).conversationInput);
                        // If the input view has no insets controller, the keyboard is left as it
                        // is and the remaining steps still run.
                        if (controller != null) {
                            controller.hide(androidx.core.view.WindowInsetsCompat.Type.ime());
                        }
                        ((ConversationViewModel) fragment.getViewModel()).setPanelOpen(false);
                        ViewUtils.hide(((ChatPanelBinding) fragment.getBinding()).conversationVoiceInput);
                        ViewUtils.show(((ChatPanelBinding) fragment.getBinding()).conversationInput);
                        ((ChatPanelBinding) fragment.getBinding()).conversationInput.clearFocus();
                        // The quote bar is shown only when its text is not blank after trimming,
                        // and this branch never hides it.
                        if (kotlin.text.StringsKt.trim(((ChatPanelBinding) fragment.getBinding()).conversationQuote.getDisplayText()).length() > 0) {
                            ViewUtils.show(((ChatPanelBinding) fragment.getBinding()).conversationQuote);
                        }
                        ((ChatPanelBinding) fragment.getBinding()).agreeCheckBox.setCheckedState(2);
                        ViewUtils.hide(((ChatPanelBinding) fragment.getBinding()).conversationMoreDivider);
                        ConversationMessageAdapter adapter = fragment.getMessageAdapter();
                        // The position is the message count, one past the last index; a missing
                        // adapter passes null.
                        fragment.scrollToPosition(adapter != null ? Integer.valueOf(adapter.getMessageCount()) : null);
                    } else {
                        ((ChatPanelBinding) fragment.getBinding()).conversationInput.requestFocus();
                        // Closing only returns focus and hides the extra panel; the emoji group,
                        // voice input and divider keep their current visibility.
                        ViewUtils.hide(((ChatPanelBinding) fragment.getBinding()).conversationMoreLayout);
                    }
                    return;
                }
        }
    }
}
