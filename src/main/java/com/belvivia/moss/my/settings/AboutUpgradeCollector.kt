/*
 * Shows an app-upgrade check result on the About screen. A Success state that carries an
 * AppUpgrade shows or hides the upgrade dot and replaces the click listener on the upgrade item.
 */
package com.belvivia.moss.my.settings

import com.belvivia.moss.base.util.makeInvisible
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.AppUpgrade
import kotlinx.coroutines.flow.FlowCollector

class AboutUpgradeCollector(private val activity: AboutActivity) : FlowCollector<UiState<AppUpgrade>> {

    override suspend fun emit(value: UiState<AppUpgrade>) {
        // Other states, and a Success with null data, return without touching the views, so the
        // dot and listener keep what the last usable Success set.
        if (value is UiState.Success<AppUpgrade>) {
            val upgrade = value.data ?: return
            val apkUrl = upgrade.apkUrl
            // Both null and an empty string count as no download URL, which hides the dot and
            // gives the item SettingsClickListener with code 0.
            if (apkUrl.isNullOrEmpty()) {
                activity.binding.upgradeDot.makeInvisible()
                activity.binding.upgradeItem.setOnClickListener(SettingsClickListener(0))
            } else {
                activity.binding.upgradeDot.show()
                // This listener gets the whole Success state rather than just the upgrade, along
                // with code 2.
                activity.binding.upgradeItem.setOnClickListener(GeneralOptionClickListener(value, activity, 2))
            }
        }
    }
}
