/*
 * Sends the user to get a newer app build, then closes the upgrade dialog or logs the user out.
 * The Play Store is tried first when it is available, and the browser opens the SDK base URL plus
 * "/download" if that fails. Without Play, the dialog's download proxy fetches that URL, or the
 * browser opens it when no proxy is set.
 */
package com.belvivia.moss.toolkit.upgrade

import android.content.Intent
import android.net.Uri
import browser.BrowserUtils
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.GooglePlayUtils
import com.belvivia.moss.moments.util.SwitchValueSupplier
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.AppUpgrade

fun downloadUpdate(fragment: AppUpgradeDialogFragment, upgrade: AppUpgrade) {
    val app = MossSdk.app
    val url =  MossSdk.baseUrl + "/download"
    val packageName = fragment.requireActivity().packageName
    if (GooglePlayUtils.isGooglePlayAvailable()) {
        // Open Google Play if available
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=${packageName}")
                setPackage("com.android.vending")
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            fragment.requireActivity().startActivity(intent)
        } catch (e: Exception) {
            // An exception here, such as no app handling the market link, falls back to the same
            // download URL in a browser.
            BrowserUtils.openInBrowser(fragment.requireActivity(), url)
        }
    } else {
        // Download APK manager
        fragment.downloadProxy?.downloadApk(url)
            ?: BrowserUtils.openInBrowser(fragment.requireActivity(), url)
    }
    // A null forcedUpdate counts as not forced. A forced update that the dialog does not ignore
    // logs the user out instead of dismissing.
    if (!fragment.isIgnoreForceUpdate && upgrade.forcedUpdate == true) {
        val currentUser = UserManager.getCurrentUser()
        UserManager.logout(false) { SwitchValueSupplier(24)() }
    } else {
        fragment.dismiss()
    }
}
