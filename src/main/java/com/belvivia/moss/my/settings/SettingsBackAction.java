/*
 * Gives many settings screens one back action class, where the kind picks both the host type to
 * cast to and how the screen is left. About and share-app call finish directly, which skips back
 * handling. Feedback success goes through the back dispatcher. Every other screen calls
 * onBackPressed.
 */
package com.belvivia.moss.my.settings;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import base.BaseActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Shared back action for many settings screens. Each kind expects a specific host type, and a
 * mismatched host throws ClassCastException at the cast.
 */
public final class SettingsBackAction implements Function0 {
    public final int kind;
    public final BaseActivity host;

    /**
     * The kind must match the host passed here: kind 8 needs SettingsActivity, kind 5 needs
     * LanguageActivity, and so on for 0 to 10.
     */
    public SettingsBackAction(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.host = baseActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        BaseActivity baseActivity = this.host;
        switch (kind) {
            case 0:
                // finish closes the screen at once and runs no back callbacks registered on the
                // activity.
                Activity activity = (AboutActivity) baseActivity;
                int aboutDefault = AboutActivity.DEFAULT_INT;
                activity.finish();
                return unit;
            case 1:
                ComponentActivity activity2 = (AccountSecurityActivity) baseActivity;
                int accountSecurityDefault = AccountSecurityActivity.DEFAULT_INT;
                activity2.onBackPressed();
                return unit;
            case 2:
                ComponentActivity activity3 = (DarkModeActivity) baseActivity;
                int darkModeDefault = DarkModeActivity.DEFAULT_INT;
                activity3.onBackPressed();
                return unit;
            case 3:
                ComponentActivity activity4 = (FeedbackSuccessActivity) baseActivity;
                int feedbackSuccessDefault = FeedbackSuccessActivity.DEFAULT_INT;
                // The dispatcher runs registered back callbacks first, so a callback can intercept
                // this press.
                activity4.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            case 4:
                ComponentActivity activity5 = (GeneralActivity) baseActivity;
                activity5.onBackPressed();
                return unit;
            case 5:
                ComponentActivity activity6 = (LanguageActivity) baseActivity;
                activity6.onBackPressed();
                return unit;
            case 6:
                ComponentActivity activity7 = (NotificationActivity) baseActivity;
                activity7.onBackPressed();
                return unit;
            case 7:
                ComponentActivity activity8 = (PrivacyActivity) baseActivity;
                activity8.onBackPressed();
                return unit;
            case 8:
                ComponentActivity activity9 = (SettingsActivity) baseActivity;
                activity9.onBackPressed();
                return unit;
            case 9:
                Activity activity10 = (ShareAppActivity) baseActivity;
                activity10.finish();
                return unit;
            // Any kind below 0 or above 9 falls here and expects a TextSizeActivity. For example,
            // kind 11 with a SettingsActivity host throws ClassCastException.
            default:
                ComponentActivity activity11 = (TextSizeActivity) baseActivity;
                activity11.onBackPressed();
                return unit;
        }
    }
}
