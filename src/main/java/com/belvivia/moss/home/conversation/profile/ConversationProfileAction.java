/*
 * Kotlin callback for the conversation profile screen. Kind 1 reloads the profile by passing the
 * activity's pubkey to its view model. Kind 0 and any other kind both run the activity's back
 * handling.
 */
package com.belvivia.moss.home.conversation.profile;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConversationProfileAction implements Function0<Object> {
    public final int kind;
    public final ConversationProfileActivity activity;

    public ConversationProfileAction(ConversationProfileActivity conversationProfileActivity, int i) {
        this.kind = i;
        this.activity = conversationProfileActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ConversationProfileActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    int defaultValue = ConversationProfileActivity.DEFAULT_VALUE;
                    activity.onBackPressed();
                    return unit;
                }
            case 1:
                {
                    int defaultValue = ConversationProfileActivity.DEFAULT_VALUE;
                    // The pubkey is read when the callback runs, not when it is built.
                    activity.getViewModel().load(activity.getPubkey());
                    return unit;
                }
            default:
                activity.onBackPressed();
                return unit;
        }
    }
}
