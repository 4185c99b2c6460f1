/*
 * Turns every page load other than about:blank into a new WebActivity for that URL, then destroys
 * the WebView that started the load. When the hosting fragment has no activity, only the default
 * handling runs.
 */
package com.belvivia.moss.toolkit.web

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import cc.FragmentChromeClient

class WebPageClient(val host: FragmentChromeClient) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (url != "about:blank") {
            val activity = host.fragment.activity
            if (activity != null) {
                activity.startActivity(
                    WebActivity.WebActivityLauncher.createIntent(
                        activity,
                        url ?: ""
                    )
                )
                view?.destroy()
            }
        }
    }
}
