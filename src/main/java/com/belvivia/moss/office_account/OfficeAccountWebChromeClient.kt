/*
 * Sends WebView file-chooser requests to OfficeAccountActivity's result launcher, storing the
 * callback on the activity for the result.
 */
package com.belvivia.moss.office_account

import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.net.Uri

internal class OfficeAccountWebChromeClient(
    private val activity: OfficeAccountActivity
) : WebChromeClient() {
    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        activity.pendingValueCallback = filePathCallback
        val intent = fileChooserParams.createIntent()
        // If createIntent gave null, the !! throws inside the try. The callback is then cleared,
        // and false tells WebView that no chooser was shown.
        return try {
            activity.activityResultLauncher.launch(intent!!)
            true
        } catch (e: Exception) {
            activity.pendingValueCallback = null
            false
        }
    }
}
