/*
 * Fragment result listener for the profile screen. Kind 0 sends the request key and bundle to the
 * leave group handler, and any other kind sends them to the clear chat handler. The handler is
 * chosen by kind, not by the key received.
 */
package com.belvivia.moss.home.conversation.profile;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class ConversationProfileResultListener implements FragmentResultListener {
    public final int kind;
    public final ConversationProfileActivity activity;

    public ConversationProfileResultListener(ConversationProfileActivity conversationProfileActivity, int i) {
        this.kind = i;
        this.activity = conversationProfileActivity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        switch (this.kind) {
            case 0:
                this.activity.onLeaveResult(requestKey, bundle);
                return;
            default:
                this.activity.onClearChatResult(requestKey, bundle);
                return;
        }
    }
}
