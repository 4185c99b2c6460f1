/*
 * Applies a display-mode choice for the given user on the dark mode screen. Kinds 0 and 1 set dark
 * or light mode through the activity. The two-argument constructor gives kind 2, which works out
 * the mode from the auto switch or the current configuration. Every branch then marks the user
 * logged in and applies the user's stored mode to the activity. The new value must therefore be
 * written to the user before those two calls.
 */
package com.belvivia.moss.my.settings;

import android.view.View;

import com.belvivia.moss.base.manager.UserManager;
import com.belvivia.moss.base.util.UiModeUtils;
import com.belvivia.moss.sdk.model.req.account.User;

import mybinding.DarkModeBinding;

public final class DarkModeClickListener implements View.OnClickListener {
    public final int kind;
    public final DarkModeActivity activity;
    public final User user;

    public DarkModeClickListener(DarkModeActivity darkModeActivity, User user, int kind) {
        this.kind = kind;
        this.activity = darkModeActivity;
        this.user = user;
    }

    /**
     * This overload always yields kind 2, the branch driven by the auto switch.
     */
    public DarkModeClickListener(User user, DarkModeActivity darkModeActivity) {
        this.kind = 2;
        this.user = user;
        this.activity = darkModeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        DarkModeActivity darkModeActivity = this.activity;
        User user = this.user;
        switch (kind) {
            case 0:
                int defaultInt = DarkModeActivity.DEFAULT_INT;
                darkModeActivity.setDarkMode(user);
                UserManager.markLoggedIn(user);
                UiModeUtils.INSTANCE.applyUiMode(darkModeActivity, user.getUiMode());
                return;
            case 1:
                int defaultInt2 = DarkModeActivity.DEFAULT_INT;
                darkModeActivity.setLightMode(user);
                UserManager.markLoggedIn(user);
                UiModeUtils.INSTANCE.applyUiMode(darkModeActivity, user.getUiMode());
                return;
            default:
                int defaultInt3 = DarkModeActivity.DEFAULT_INT;
                String mode;
                // When the auto switch is on, the stored mode is Auto whatever the current night
                // setting is.
                if (((DarkModeBinding) darkModeActivity.getBinding()).autoSwitch.isChecked()) {
                    mode = "Auto";
                } else {
                    // Masking with 48 keeps only the night bits. 32 gives Night, 16 gives Day, and
                    // any other value, such as 0 for undefined, also falls back to Day. For uiMode
                    // 33, 33 & 48 is 32, so the mode is Night.
                    int nightMode = darkModeActivity.getResources().getConfiguration().uiMode & 48;
                    mode = nightMode != 16 ? nightMode != 32 ? "Day" : "Night" : "Day";
                }
                // Writing the mode to the user first means the getUiMode call below returns this
                // new value.
                user.setUiMode(mode);
                darkModeActivity.applyUiMode(user);
                UserManager.markLoggedIn(user);
                UiModeUtils.INSTANCE.applyUiMode(darkModeActivity, user.getUiMode());
                return;
        }
    }
}
