/*
 * Handles clicks in ProfileSettingsActivity. Type 0 shows the delete dialog, and every other type
 * opens profile editing.
 */
package com.belvivia.moss.contact.settings;

import android.view.View;

public final class ProfileSettingsClickListener implements View.OnClickListener {
    public final int type;
    public final ProfileSettingsActivity activity;

    public ProfileSettingsClickListener(ProfileSettingsActivity profileSettingsActivity, int type) {
        this.type = type;
        this.activity = profileSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 0 falls to the default branch, so an unexpected value opens the
        // editor.
        switch (type) {
            case 0:
                ProfileSettingsActivity.showDeleteDialog(activity);
                return;
            default:
                ProfileSettingsActivity.openEditProfile(activity);
                return;
        }
    }
}
