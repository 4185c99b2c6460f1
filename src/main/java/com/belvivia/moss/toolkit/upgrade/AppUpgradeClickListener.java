package com.belvivia.moss.toolkit.upgrade;

import android.view.View;

import androidx.lifecycle.a1_2;

import com.belvivia.moss.sdk.model.res.AppUpgrade;

import kotlinx.coroutines.k_2;

/**
 * Starts the update download in the fragment's lifecycle scope, so leaving the fragment cancels
 * it.
 */
final public class AppUpgradeClickListener implements View.OnClickListener {
    public final AppUpgradeDialogFragment fragment;
    public final AppUpgrade upgrade;

    public AppUpgradeClickListener(AppUpgradeDialogFragment fragment, AppUpgrade upgrade) {
        this.fragment = fragment;
        this.upgrade = upgrade;
    }

    @Override
    final public void onClick(View view) {
        final AppUpgradeDialogFragment fragment = this.fragment;

        // The trailing 3 leaves the context and start arguments at their defaults.
        k_2.c(a1_2.a(fragment), null, new DownloadUpdateCoroutine(fragment,upgrade, null),3);
    }
}
