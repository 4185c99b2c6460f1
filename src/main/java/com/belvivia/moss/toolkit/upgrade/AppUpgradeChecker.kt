/*
 * Extension functions on FragmentManager that run an upgrade check off the main thread and show at
 * most one upgrade dialog under the tag "AppUpgradeDialogFragment". showUpgradeDialog passes the
 * manager and its arguments to CheckUpgradeRoutine. showUpdateDialog stays on Main and first asks
 * hasUpgradeDialog whether an added dialog already holds that tag.
 */
package com.belvivia.moss.toolkit.upgrade

import androidx.fragment.app.FragmentManager
import com.belvivia.moss.sdk.model.res.AppUpgrade
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun FragmentManager.showUpgradeDialog(
    ignoreForceUpdate: Boolean,
    title: String? = "",
    content: String? = ""
) {
    // The check runs on the IO dispatcher, so the calling thread is not blocked.
    CoroutineScope(Dispatchers.IO).launch {
        CheckUpgradeRoutine(
            this@showUpgradeDialog,
            ignoreForceUpdate,
            title,
            content
        ).check()
    }
}

suspend fun FragmentManager.hasUpgradeDialog(): Boolean {
    val supportFragmentManager = this
    return withContext(Dispatchers.Main) {
        val fragment = supportFragmentManager.findFragmentByTag("AppUpgradeDialogFragment")
        // Only an added AppUpgradeDialogFragment counts, so a fragment under the tag that is not
        // yet added, or is of another type, still lets a new dialog be shown.
        fragment is AppUpgradeDialogFragment && fragment.isAdded
    }
}

fun FragmentManager.showUpdateDialog(
    upgrade: AppUpgrade,
    ignoreForceUpdate: Boolean,
    title: String? = "",
    content: String? = ""
) {
    val supportFragmentManager = this
    CoroutineScope(Dispatchers.Main).launch {
        try {
            if (!supportFragmentManager.hasUpgradeDialog()) {
                val upgradeDialog =
                    AppUpgradeDialogFragment.Factory.newInstance(upgrade, ignoreForceUpdate, title, content)
                // showNow commits at once, so a later check finds this dialog added; a null from
                // newInstance shows nothing.
                upgradeDialog?.showNow(supportFragmentManager, "AppUpgradeDialogFragment")
            }
        } catch (ex: Exception) {
            // Failures in creating or showing the dialog are logged and not rethrown.
            L.e(ex)
        }
    }
}
