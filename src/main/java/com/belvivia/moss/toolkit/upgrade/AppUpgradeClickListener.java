/*
 * Click listener for the upgrade dialog that passes its fragment and the AppUpgrade to
 * DownloadUpdateCoroutineKt.downloadUpdate; both values are fixed at construction, and the clicked
 * view is not used.
 */
package com.belvivia.moss.toolkit.upgrade;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.belvivia.moss.sdk.model.res.AppUpgrade;

import kotlinx.coroutines.BuildersKt;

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

        DownloadUpdateCoroutineKt.downloadUpdate(fragment, upgrade);
    }
}
