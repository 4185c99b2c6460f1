/*
 * Serves option taps on two settings screens with one listener class that holds an untyped data
 * object and an untyped host. Both are cast for the kind only at click time. Kinds 0 and 1 start
 * the dark mode or language screen through the given launcher, so the result returns to the
 * general screen. Any other kind reads the data as an upgrade check result and shows the upgrade
 * dialog on the about screen.
 */
package com.belvivia.moss.my.settings;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.belvivia.moss.base.util.ActivityIntents;
import com.belvivia.moss.sdk.model.UiState;
import com.belvivia.moss.sdk.model.res.AppUpgrade;
import com.belvivia.moss.toolkit.upgrade.AppUpgradeDialogFragment;

import base.BaseActivity;

/**
 * The data object's type depends on kind: a launcher for 0 and 1, and a UiState for other values. The
 * host type must match as well.
 */
public final class GeneralOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object data;
    public final BaseActivity host;

    /**
     * Nothing is checked here: the data and host types are only cast when a click arrives.
     */
    public GeneralOptionClickListener(Object obj, BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.data = obj;
        this.host = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        BaseActivity baseActivity = this.host;
        Object obj = this.data;
        switch (kind) {
            case 0:
                // A wrong data or host type for this kind throws ClassCastException here, at click
                // time rather than at construction.
                ActivityResultLauncher launcher = (ActivityResultLauncher) obj;
                GeneralActivity generalActivity = (GeneralActivity) baseActivity;
                int darkModeDefault = DarkModeActivity.DEFAULT_INT;
                ActivityIntents.Builder builder = new ActivityIntents.Builder();
                builder.setTargetClass(generalActivity, DarkModeActivity.class);
                launcher.launch(builder.getIntent());
                return;
            case 1:
                ActivityResultLauncher launcher2 = (ActivityResultLauncher) obj;
                GeneralActivity generalActivity2 = (GeneralActivity) baseActivity;
                ActivityIntents.Builder builder2 = new ActivityIntents.Builder();
                builder2.setTargetClass(generalActivity2, LanguageActivity.class);
                launcher2.launch(builder2.getIntent());
                return;
            default:
                UiState uiState = (UiState) obj;
                FragmentActivity aboutActivity = (AboutActivity) baseActivity;
                // The state must be a UiState.Success holding an AppUpgrade, and any other state
                // fails at the cast.
                DialogFragment newInstance = AppUpgradeDialogFragment.Factory.newInstance((AppUpgrade) ((UiState.Success) uiState).getData(), true, null, null);
                // A null dialog from the factory means nothing is shown.
                if (newInstance != null) {
                    // showNow adds the dialog under this tag and commits the transaction at once
                    // rather than queueing it.
                    newInstance.showNow(aboutActivity.getSupportFragmentManager(), "AppUpgradeDialogFragment");
                    return;
                }
                return;
        }
    }
}
