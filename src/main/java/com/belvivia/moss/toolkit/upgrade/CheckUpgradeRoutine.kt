/*
 * Runs one upgrade check and skips it while fragmentManager already reports an upgrade dialog.
 * Otherwise it collects UpgradeApi.upgradeFlow, logs errors through L.e, and hands each emitted
 * AppUpgrade, with the caller's flag and texts, to UpgradeCollector.
 */
package com.belvivia.moss.toolkit.upgrade

import androidx.fragment.app.FragmentManager
import com.belvivia.moss.base.util.catchApiHttpException as withErrorLogging
import com.belvivia.moss.sdk.util.L
import vb.UpgradeApi

class CheckUpgradeRoutine(
    private val fragmentManager: FragmentManager,
    private val ignoreForceUpdate: Boolean,
    private val title:String?,
    private val content:String?
) {

    suspend fun check() {
        if (fragmentManager.hasUpgradeDialog()) return
        UpgradeApi.upgradeFlow()
            .withErrorLogging {
                L.e(it)
            }
            .collect(UpgradeCollector(fragmentManager, ignoreForceUpdate,title,content))
    }
}
