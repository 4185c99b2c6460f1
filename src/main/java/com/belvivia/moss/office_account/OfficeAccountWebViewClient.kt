/*
 * Tracks page loading in OfficeAccountActivity's WebView. A page start clears pageReady and
 * injects two bridge scripts, and a finish sets pageReady and posts a ready message with the web
 * state. Main-frame, HTTP and SSL errors show the activity's error view, while sub-resource
 * failures are only logged.
 */
package com.belvivia.moss.office_account

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.sdk.util.L

internal class OfficeAccountWebViewClient(
    private val activity: OfficeAccountActivity,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        OfficeAccountActivity.resetLoading(activity)
        activity.pageReady = true
        L.d("[Android] 页面加载完成，${view?.progress} 发送 ready")
        activity.postMessage(activity.buildWebState(), "ready")
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        L.d("[Android] 页面开始加载: $url")
        // While an error is shown, a new page start neither hides the error layout nor injects the
        // bridge scripts.
        if (activity.errorShown) return
        activity.binding.errorLayout.hide()
        activity.pageReady = false
        // Both scripts are read from assets on every page start, and JXBJSBridge.js is evaluated
        // before bridge.js. Each is wrapped in an immediately invoked function so its top-level
        // variables stay local.
        val bridgeContent = OfficeAccountActivity.readAssetText(activity, "js/JXBJSBridge.js")
        view?.evaluateJavascript("javascript:(function() { $bridgeContent })()", null)
        val handlerContent = OfficeAccountActivity.readAssetText(activity, "js/bridge.js")
        view?.evaluateJavascript("javascript:(function() { $handlerContent })()", null)
        L.d("[Android] 注入完成 -> JXBJSBridge.js + bridge.js")
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        val uri = request?.url
        val code = error?.errorCode
        val desc = error?.description
        L.e("onReceivedError: $uri $code $desc")
        OfficeAccountActivity.resetLoading(activity)
        // A null request gives null == false, which is false, so it is handled as a main-frame
        // error.
        val url = request?.url?.toString().orEmpty()

        // 子资源失败仅打印日志
        if (request?.isForMainFrame == false) {
            L.w("子资源加载失败: $url (${error?.description})，忽略。")
            return
        }

        OfficeAccountActivity.showLoadError(activity, error?.description?.toString())
    }

    override fun onReceivedHttpError(
        view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        val uri = request?.url
        val statusCode = errorResponse?.statusCode
        L.e("onReceivedHttpError: $uri $statusCode")
        // A missing request counts as main frame here too. A null response makes the error message
        // the text "null".
        val isMainFrame = request?.isForMainFrame ?: true
        if (!isMainFrame) {
            L.w("子资源 HTTP 错误: ${activity.getUrl()}, 状态码: ${errorResponse?.statusCode}, 忽略")
            return
        }
        OfficeAccountActivity.showLoadError(activity, errorResponse?.statusCode.toString())
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // The base implementation cancels the load, so the page does not proceed past the SSL
        // error.
        super.onReceivedSslError(view, handler, error)
        val url = error?.url
        L.e("onReceivedSslError: $url")
        val errType = error?.primaryError.toString()
        OfficeAccountActivity.showLoadError(activity, errType)
        OfficeAccountActivity.resetLoading(activity)
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        val didCrash = detail?.didCrash().toString()
        L.e("onRenderProcessGone: $didCrash")
        // Returns the base result, which is false by default, so the app does not claim to have
        // handled the lost renderer.
        return super.onRenderProcessGone(view, detail)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url?.toString() ?: return false
        // An empty URL or a non-web scheme, such as a tel: link, returns true and is not loaded.
        // http, https and file URLs go to the base class, whose default lets WebView load them.
        return when {
            url.isEmpty() -> true
            url.startsWith("http://") || url.startsWith("https://") ||
                url.startsWith("file://") -> super.shouldOverrideUrlLoading(view, request)

            else -> true
        }
    }
}
