/*
 * Kotlin callback for the burn-time setting screen. Kind 0 runs the screen's back handling, kind 1
 * submits the chosen settings, and any other kind finishes the activity directly.
 */
package com.belvivia.moss.home.conversation.profile;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BurnTTLSettingAction implements Function0<Object> {
    public final int kind;
    public final BurnTTLSettingActivity activity;

    public BurnTTLSettingAction(BurnTTLSettingActivity burnTTLSettingActivity, int i) {
        this.kind = i;
        this.activity = burnTTLSettingActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        BurnTTLSettingActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    int defaultValue = BurnTTLSettingActivity.DEFAULT_VALUE;
                    activity.onBackPressed();
                    return unit;
                }
            case 1:
                // Only kind 1 changes data; kind 0 goes through onBackPressed, while the default
                // branch closes the screen with finish and skips that handling.
                activity.submitBurnSettings();
                return unit;
            default:
                {
                    int defaultValue = BurnTTLSettingActivity.DEFAULT_VALUE;
                    activity.finish();
                    return unit;
                }
        }
    }
}
