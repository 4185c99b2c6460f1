/*
 * Kotlin one-argument callback for a profile row that always returns Unit. If the activity reports
 * the user as a normal member for the captured flag, it shows a no-permission dialog. Otherwise it
 * opens the burn-time setting screen with the activity's pubkey and the flag, index and value
 * captured at construction.
 */
package com.belvivia.moss.home.conversation.profile;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConversationProfileLambda implements Function1 {
    public final ConversationProfileActivity activity;
    public final boolean flag;
    public final int index;
    public final long value;

    public ConversationProfileLambda(ConversationProfileActivity conversationProfileActivity, boolean z, int i, long j) {
        this.activity = conversationProfileActivity;
        this.flag = z;
        this.index = i;
        this.value = j;
    }

    @Override
    public final Object invoke(Object obj) {
        long value = this.value;
        View view = (View) obj;
        ConversationProfileActivity activity = this.activity;
        if (activity.isNormalMember(this.flag)) {
            activity.showNoPermissionDialog();
        } else {
            activity.startActivity(BurnTTLSettingActivity.IntentBuilder.INSTANCE.createIntent(activity, activity.getPubkey(), this.flag, this.index, value));
        }
        return Unit.INSTANCE;
    }
}
