/*
 * Shows a URL from its arguments in a WebView set up for JavaScript, DOM storage, multiple windows
 * and wide viewports. A client given the loading view and a chrome client holding this fragment
 * are also attached. When the system is in night mode, dark rendering is switched on through each
 * WebView dark feature the device reports. The toolbar is shown or hidden from an argument. The
 * WebView is paused, resumed and destroyed along with the fragment's lifecycle.
 */
package com.belvivia.moss.toolkit.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import androidx.webkit.WebSettingsAdapter
import androidx.webkit.internal.WebViewFeatureInternal
import cc.FragmentChromeClient
import cc.LoadingWebViewClient
import cc.WebToolbarAction
import com.belvivia.moss.base.util.ViewUtils
import orzs.faawt.ckj_20260322175801.R
import androidx.viewbinding.ViewBinding
import base.BaseConversationFragment
import wb.FragmentWebBinding
import app.viewmodel.CommentPreviewViewModel

class WebFragment : BaseConversationFragment<CommentPreviewViewModel, FragmentWebBinding>() {

    object WebFragmentFactory {

        /**
         * These argument keys must match the ones read back in setupViews.
         */
        fun newInstance(
            url: String,
            showClose: Boolean,
            showToolbar: Boolean
        ): WebFragment {
            return WebFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putBoolean("show_close", showClose)
                    putBoolean("is_show_toolbar", showToolbar)
                }
            }
        }
    }

    override fun createBinding(): ViewBinding {
        return FragmentWebBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        val url = arguments?.getString("url")
        // A missing flag or missing arguments count as false.
        val showClose = arguments?.getBoolean("show_close") == true
        binding.webView.settings.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            // uiMode is masked so that only the night bits are compared.
            if (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES) {
                // Each dark feature is checked on its own, so a device may get any subset of the
                // three settings.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(binding.webView.settings, 2)
                }
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                    // force-dark strategy through the webkit settings adapter
                    if (!WebViewFeatureInternal.FORCE_DARK_STRATEGY.isSupportedByWebView()) {
                        throw WebViewFeatureInternal.getUnsupportedOperationException()
                    }
                    WebSettingsAdapter.getAdapter(binding.webView.settings).setForceDarkStrategy()
                }
                if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                    // algorithmic darkening through the webkit settings adapter
                    if (!WebViewFeatureInternal.ALGORITHMIC_DARKENING.isSupportedByWebView()) {
                        throw WebViewFeatureInternal.getUnsupportedOperationException()
                    }
                    WebSettingsAdapter.getAdapter(binding.webView.settings).setAlgorithmicDarkeningAllowed()
                }
            }
        }
        // Both clients are installed before loadUrl, so the first load already goes through them.
        binding.webView.webViewClient = LoadingWebViewClient(binding.loading)
        binding.webView.webChromeClient =
            FragmentChromeClient(this)

        // With no URL the WebView stays empty, but the toolbar is still configured.
        if (url != null) {
            binding.webView.loadUrl(url)
        }

        val showToolbar = arguments?.getBoolean("is_show_toolbar") == true
        if (showToolbar) {
            ViewUtils.show(binding.toolbar)
            // The title starts empty.
            binding.toolbar.setTitleAndAction(
                "", WebToolbarAction(
                    this, 0
                ), true
            )
            // The close icon is added only when both the toolbar and show_close are on.
            if (showClose) {
                binding.toolbar.setMenuIcon(
                    R.drawable.ic_back_close, WebToolbarAction(
                        this, 1
                    )
                )
            }
        } else {
            ViewUtils.hide(binding.toolbar)
        }
    }

    override fun createViewModel(): CommentPreviewViewModel {
        return CommentPreviewViewModel()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The WebView is released together with the fragment, not with its view.
        binding.webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing with the fragment stops the WebView's extra processing, such as animations,
        // while it is hidden; onResume restarts it.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
}
