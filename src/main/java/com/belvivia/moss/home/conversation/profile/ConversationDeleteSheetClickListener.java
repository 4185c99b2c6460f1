/*
 * Buttons of the conversation delete sheet: kind 0 asks the view model to delete the conversation
 * for the fragment's pubkey, and any other kind dismisses the sheet.
 */
package com.belvivia.moss.home.conversation.profile;

import android.view.View;

public final class ConversationDeleteSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final ConversationDeleteSheetFragment fragment;

    public ConversationDeleteSheetClickListener(ConversationDeleteSheetFragment conversationDeleteSheetFragment, int i) {
        this.kind = i;
        this.fragment = conversationDeleteSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    String pubkey = this.fragment.getPubkey();
                    // Without a pubkey nothing happens, and this confirm path never dismisses the
                    // sheet itself.
                    if (pubkey != null) {
                        this.fragment.getViewModel().deleteConversation(pubkey);
                    }
                }
                return;
            default:
                this.fragment.dismiss();
                return;
        }
    }
}
