/*
 * Opens one of two display settings screens from the general settings screen, with the branch
 * fixed by the kind given at construction.
 */
package com.belvivia.moss.my.settings;

import android.view.View;

import com.belvivia.moss.base.util.ActivityIntents;

/**
 * With kind equal to 0 this opens the dark mode settings. Any other value opens the text size
 * settings.
 */
public final class GeneralClickListener implements View.OnClickListener {
    public final int kind;
    public final GeneralActivity activity;

    public GeneralClickListener(GeneralActivity generalActivity, int kind) {
        this.kind = kind;
        this.activity = generalActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        GeneralActivity generalActivity = this.activity;
        switch (kind) {
            case 0:
                int darkModeDefault = DarkModeActivity.DEFAULT_INT;
                ActivityIntents.Builder builder = new ActivityIntents.Builder();
                builder.setTargetClass(generalActivity, DarkModeActivity.class);
                // Both branches build a plain intent from the activity to the target class and
                // start it without asking for a result. GeneralOptionClickListener, by contrast,
                // launches through a result launcher.
                generalActivity.startActivity(builder.getIntent());
                return;
            default:
                ActivityIntents.Builder builder2 = new ActivityIntents.Builder();
                builder2.setTargetClass(generalActivity, TextSizeActivity.class);
                // Same pattern as the dark mode branch, with the text size screen as the target.
                generalActivity.startActivity(builder2.getIntent());
                return;
        }
    }
}
