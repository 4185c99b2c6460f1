/*
 * Hosts a web page in a WebView and keeps a snapshot of the host environment for it.
 * updateEnvironment fills the theme, device, user, signature, safe-area and keyboard fields, and
 * buildWebState packs them into one JSON object. onCreate configures the WebView and registers the
 * activity in ActivityRegistry under a fresh random page id. It then loads either the injected url
 * or the SDK base URL plus the official-account path. runScript and postMessage send JavaScript to
 * the page only once pageReady is true, posting the evaluation to the main looper. The companion
 * helpers let other classes read assets, show the error panel or hide the loading view for a given
 * instance.
 */
package com.belvivia.moss.office_account

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import androidx.webkit.internal.WebViewFeatureInternal
import androidx.webkit.internal.WebViewProviderAdapter
import androidx.webkit.internal.WebNavigationClientAdapter
import androidx.webkit.WebViewCompat

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.show
import com.belvivia.moss.base.util.MessagePreview
import com.belvivia.moss.office_account.model.UserInfo
import com.belvivia.moss.office_account.web.ActivityRegistry
import com.belvivia.moss.office_account.web.JavascriptBridge
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.DeviceManager
import com.belvivia.moss.sdk.nostr.data.utils.Md5Utils
import com.belvivia.moss.sdk.nostr.data.utils.SchnorrUtils
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.Language
import com.belvivia.moss.sdk.util.toHexString
import com.belvivia.moss.sdk.util.toJson
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno

import fr.acinq.secp256k1.Hex

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import orzs.faawt.ckj_20260322175801.R

import la.ActivityOfficeAccountBinding

import base.BaseActivity

@RouterAnno(path = "/")
class OfficeAccountActivity : BaseActivity<ActivityOfficeAccountBinding>() {

    /**
     * Device description sent to the page under deviceInfo. It is rebuilt on each
     * updateEnvironment call and becomes an empty object if building it throws.
     */
    var deviceInfo: JSONObject? = null

    /**
     * Picture, pubkey and display name of the current user. It stays null until UserManager has a
     * current user, and once set updateEnvironment never clears it.
     */
    var userInfo: UserInfo? = null

    /**
     * Hex Schnorr signature computed in updateEnvironment, sent as sign next to pubkey.
     */
    var userSignature: String? = null

    /**
     * System-bar insets from the latest window-insets pass, in pixels. It is null before the first
     * pass.
     */
    var safeArea: Rect? = null

    /**
     * Pixels of the window hidden below the visible frame, minus the navigation bar. It is clamped
     * at 0 and refreshed on every global layout.
     */
    var keyboardHeight: Int = 0

    /**
     * Set by showLoadError and cleared by the retry button.
     */
    var errorShown = false

    /**
     * Single untyped slot for the page's file chooser callback. filePathCallback is the typed view
     * of it, and the activity result consumes and clears it.
     */
    var pendingValueCallback: ValueCallback<*>? = null

    /** The page's pending file chooser callback, answered with the picked files. */
    @Suppress("UNCHECKED_CAST")
    var filePathCallback: ValueCallback<Array<Uri>>?
        get() = pendingValueCallback as ValueCallback<Array<Uri>>?
        set(value) {
            pendingValueCallback = value
        }

    /**
     * On return, parseResult turns the result code and data into the Uri array handed to the
     * pending callback; with no callback stored, the result is ignored.
     */
    val activityResultLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        @Suppress("UNCHECKED_CAST")
        val callback = pendingValueCallback as ValueCallback<Any?>?
        callback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
        // Cleared so a later result cannot answer a callback that was already answered.
        pendingValueCallback = null
    }

    /**
     * runScript and postMessage both refuse to send while this is false.
     */
    var pageReady = false

    /**
     * Random UUID key under which onCreate registers this activity in ActivityRegistry; onDestroy
     * removes the same key.
     */
    var pageId: String? = null

    /**
     * Starts as the platform night-mode constant, then updateEnvironment replaces it with 1 for
     * light, 2 for dark and 0 for undefined.
     */
    private var themeMode = Configuration.UI_MODE_NIGHT_NO

    /**
     * Filled by OfficeAccountActivity_Inject from the url extra. When it is null, onCreate loads
     * the SDK base URL plus /official-account/.
     */
    @AttrValueAutowiredAnno
    private var url: String? = null

    companion object {
        /**
         * Returns the whole asset as text, closing the reader through use. Any failure yields an
         * empty string instead of an exception.
         */
        @JvmStatic
        fun readAssetText(activity: OfficeAccountActivity, path: String): String {
            return try {
                activity.assets.open(path).bufferedReader().use { reader ->
                    reader.readText()
                }
            } catch (e: Exception) {
                L.e("加载 $path 失败: ${e.message}")
                ""
            }
        }

        /**
         * Appends raw on a new line under the generic load-failed message only when it is
         * non-empty, then shows the error panel. It also clears the WebView history, so canGoBack
         * turns false and Back closes the activity.
         */
        @JvmStatic
        fun showLoadError(activity: OfficeAccountActivity, raw: String?) {
            activity.errorShown = true
            activity.requireBinding().officeAccountErrorTitle.text = activity.getString(R.string.service_general_load_failed_message) +
                    if (raw.isNullOrEmpty()) "" else "\n$raw"
            activity.requireBinding().officeAccountError.show()
            activity.requireBinding().officeAccountWeb.clearHistory()
        }

        /**
         * Hides the loading view and stops any animation on it.
         */
        @JvmStatic
        fun resetLoading(activity: OfficeAccountActivity) {
            activity.requireBinding().officeAccountLoading.hide()
            activity.requireBinding().officeAccountLoading.clearAnimation()
        }
    }

    /**
     * Collects the current fields into the JSON the page receives, with fallbacks for nulls: empty
     * id, about:blank url and an empty deviceInfo. The safe* keys are dropped while safeArea is
     * null, because JSONObject.put with a null value removes the key.
     */
    fun buildWebState(): JSONObject {
        val state = JSONObject()
        state.put("id", this.pageId ?: "")
        state.put("ready", this.pageReady)
        state.put("url", requireBinding().officeAccountWeb.url ?: "about:blank")
        state.put("themeMode", this.themeMode)
        state.put("deviceInfo", this.deviceInfo ?: JSONObject())
        state.put("lng", Language.exportLanguage)
        // appInfo, pubkey and sign appear only once userInfo is set; sign is still absent while
        // userSignature is null.
        this.userInfo?.let { info ->
            state.put("appInfo", JSONObject(info.toJson()))
            state.put("pubkey", info.pubkey)
            state.put("sign", this.userSignature)
        }
        state.put("safeTop", this.safeArea?.top)
        state.put("safeBottom", this.safeArea?.bottom)
        state.put("safeLeft", this.safeArea?.left)
        state.put("safeRight", this.safeArea?.right)
        state.put("keyboardHeight", this.keyboardHeight)
        return state
    }

    /**
     * getUrl and setUrl are the accessors OfficeAccountActivity_Inject uses to read and replace
     * the private url.
     */
    fun getUrl(): String? {
        return this.url
    }

    /**
     * When the page is not ready, the callback gets the error "not ready" synchronously. Otherwise
     * it gets a null error and the evaluation result later, on the main thread.
     */
    fun runScript(script: String, callback: (String?, String?) -> Unit) {
        if (!this.pageReady) {
            L.e("WebView 未准备好，此时不能发送到 Web")
            callback("not ready", null)
            return
        }
        L.d("发送到 WebView 的脚本: $script")
        // evaluateJavascript has to run on the UI thread, so the call is always posted to the main
        // looper.
        Handler(Looper.getMainLooper()).post {
            requireBinding().officeAccountWeb.evaluateJavascript(script) { result -> callback(null, result) }
        }
    }

    /**
     * Wraps payload as {type, data} and passes it to window.onAppMessage, but only if the page
     * defines that function. Messages sent while the page is not ready are dropped, not queued.
     */
    fun postMessage(payload: JSONObject, type: String) {
        if (!pageReady) {
            L.e("WebView 未准备好，此时不能发送到 Web")
            return
        }
        try {
            val envelope = JSONObject()
            envelope.put("type", type)
            envelope.put("data", payload)
            // The envelope's toString is a valid JavaScript object literal. For example, type "x"
            // with an empty payload gives window.onAppMessage &&
            // window.onAppMessage({"type":"x","data":{}});
            val script = "window.onAppMessage && window.onAppMessage(${envelope}" + ");"
            L.d("发送到 WebView 的消息: $script")
            Handler(Looper.getMainLooper()).post {
                requireBinding().officeAccountWeb.evaluateJavascript(script, null)
            }
        } catch (e: Exception) {
            L.e("错误: 无法序列化 payload 为 JSON: ${e.message}")
        }
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    /**
     * Recomputes every environment field; called from onCreate and from onConfigurationChanged.
     */
    fun updateEnvironment() {
        val config = resources.configuration
        this.themeMode =
            when (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> 1
                Configuration.UI_MODE_NIGHT_YES -> 2
                else -> 0
            }
        try {
            val deviceInfo = JSONObject()
            deviceInfo.put("deviceName", Build.MODEL)
            deviceInfo.put("model", Build.DEVICE)
            deviceInfo.put("systemName", "Android")
            deviceInfo.put("systemVersion", Build.VERSION.RELEASE)
            // 1 when the masked screen size is SCREENLAYOUT_SIZE_LARGE or above, otherwise 0.
            deviceInfo.put(
                "userInterfaceIdiom",
                if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) 1 else 0
            )
            deviceInfo.put("deviceId", DeviceManager.getDeviceId().toString())
            deviceInfo.put("appVersion", MossSdk.appVersion)
            this.deviceInfo = deviceInfo
        } catch (e: Exception) {
            L.e("初始化设备信息失败: ${e.message}")
            this.deviceInfo = JSONObject()
        }
        // userInfo is replaced only when a user exists; with no user it keeps its previous value.
        val currentUser = UserManager.getCurrentUser()
        if (currentUser != null) {
            this.userInfo = UserInfo(
                currentUser.picture ?: "",
                currentUser.pubkey,
                MessagePreview.truncateGraphemes(currentUser.showName)
            )
        }
        // Pre-compute signature: sha256(hex(md5(json))) signed with Schnorr
        val user = UserManager.getCurrentUser()
        // Hashes the same toJson string that buildWebState parses into appInfo. secretKey is read
        // as hex, and nothing here catches a decode or signing exception, unlike the device block
        // above.
        if (user != null && this.userInfo != null) {
            val jsonStr = this.userInfo!!.toJson()
            val md5Bytes = Md5Utils.digest(jsonStr.toByteArray(Charsets.UTF_8))
            val hexStr = md5Bytes.toHexString()
            val hash = Sha256Utils.digest(hexStr.toByteArray(Charsets.UTF_8))
            val secretKeyBytes = Hex.decode(user.secretKey)
            val sig = SchnorrUtils.sign(hash, secretKeyBytes)
            this.userSignature = Hex.encode(sig)
        }
        // Monitor safe area
        val rootView = findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val safeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The insets are returned unchanged so child views still receive them.
            this.safeArea = Rect(safeInsets.left, safeInsets.top, safeInsets.right, safeInsets.bottom)
            insets
        }
        // Monitor keyboard height
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val visibleFrame = Rect()
            rootView.getWindowVisibleDisplayFrame(visibleFrame)
            // Example: root height 2400, visible bottom 1500 and a 100 navigation bar give 800.
            // With the keyboard closed, the visible bottom is 2300 and the result is 0.
            this.keyboardHeight = maxOf(0, rootView.rootView.height - visibleFrame.bottom - (ViewCompat.getRootWindowInsets(rootView)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0))
        }
    }

    /**
     * Converts each button object into a map of show, icon and id; show defaults to "true" and the
     * others to empty strings. A non-object entry makes getJSONObject throw JSONException to the
     * caller.
     */
    @Throws(JSONException::class)
    fun updateToolbar(
        visible: Boolean,
        title: String?,
        hasBack: Boolean?,
        buttonHandler: String?,
        buttons: JSONArray?
    ) {
        L.d("更新工具栏: visible=$visible, title=$title, buttonHandler=$buttonHandler, buttons=$buttons")

        val buttonList = buttons?.let {
            (0 until it.length()).map { i ->
                val buttonObj = it.getJSONObject(i)
                mapOf(
                    "show" to buttonObj.optString("show", "true"),
                    "icon" to buttonObj.optString("icon"),
                    "id" to buttonObj.optString("id")
                )
            }
        }

        // A null buttons array is passed on as null, not as an empty list.
        requireBinding().officeAccountToolbar.updateToolbar(visible, title, hasBack, buttonHandler, buttonList?.let { ArrayList(it) })
    }

    override fun createBinding(): ViewBinding {
        return ActivityOfficeAccountBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // First check if WebView can go back
        if (requireBinding().officeAccountWeb.canGoBack()) {
            requireBinding().officeAccountWeb.goBack()
        } else {
            // Then call the default implementation which will close the activity
            super.onBackPressed()
        }
    }

    /**
     * Recomputes theme, device and inset state for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateEnvironment()
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireBinding().officeAccountToolbar.setViewController(this)
        // Runs before loadUrl, so buildWebState already has data when the page first loads.
        updateEnvironment()
        val webSettings = requireBinding().officeAccountWeb.settings
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true
        webSettings.setSupportZoom(false)
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        requireBinding().officeAccountWeb.setBackgroundColor(getColor(R.color.bg_color_container))
        // Replaced by OfficeAccountWebChromeClient further down; only that later assignment stays
        // in effect.
        requireBinding().officeAccountWeb.webChromeClient = WebChromeClient()

        // Remote debugging follows the SDK's non-prod flavor check.
        WebView.setWebContentsDebuggingEnabled(MossSdk.isNonProdFlavor())

        // Each optional WebView capability is set only when the installed WebView reports support
        // for it.
        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            @Suppress("DEPRECATION")
            WebSettingsCompat.setForceDark(webSettings, WebSettingsCompat.FORCE_DARK_AUTO)
        }
        if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(webSettings, true)
        }
        if (WebViewFeature.isFeatureSupported("SAFE_BROWSING_ENABLE")) {
            WebSettingsCompat.setSafeBrowsingEnabled(webSettings, true)
        }

        if (WebViewFeature.isFeatureSupported("USER_AGENT_METADATA")) {
            val userAgentString = webSettings.userAgentString
            webSettings.userAgentString = "${userAgentString}"
        }

        // Inject JavaScript interface for official-account communication
        JavascriptBridge(this, requireBinding().officeAccountWeb)

        requireBinding().officeAccountWeb.webViewClient = OfficeAccountWebViewClient(this)
        requireBinding().officeAccountWeb.webChromeClient = OfficeAccountWebChromeClient(this)

        // Installs EmptyWebViewListener as the navigation client through androidx.webkit
        // internals. It reuses the cached provider adapter for this WebView when caching is on and
        // otherwise wraps a new provider. It throws UnsupportedOperationException when basic
        // navigation callbacks are unsupported.
        if (WebViewFeature.isFeatureSupported("WEB_VIEW_NAVIGATION_CLIENT_BASIC_USAGE")) {
            val webView = requireBinding().officeAccountWeb
            val navigationListener = EmptyWebViewListener()
            if (!WebViewFeatureInternal.NAVIGATION_CALLBACK_BASIC.isSupportedByWebView()) {
                throw WebViewFeatureInternal.getUnsupportedOperationException()
            }
            val webViewProviderAdapter =
                if (WebViewFeatureInternal.CACHE_PROVIDER.isSupportedByWebView() && WebViewCompat.sShouldCacheProvider) {
                    val map = WebViewCompat.sProviderAdapterCache
                    map.getOrPut(webView) {
                        WebViewProviderAdapter(androidx.webkit.internal.WebViewGlueCommunicator.getFactory().createWebView(webView))
                    }
                } else {
                    WebViewProviderAdapter(androidx.webkit.internal.WebViewGlueCommunicator.getFactory().createWebView(webView))
                }
            val navigationClientAdapter = WebNavigationClientAdapter()
            navigationClientAdapter.mWebNavigationClient = navigationListener
            val handler = org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(navigationClientAdapter)
            webViewProviderAdapter.mImpl.setWebViewNavigationClient(handler)
        }

        // 设置并跟踪当前页面实例
        val pageId = UUID.randomUUID().toString()
        // Registration happens before loadUrl, and onDestroy removes the same key.
        ActivityRegistry.activities[pageId] = this
        this.pageId = pageId

        // For example, with no injected url and a base URL B, the page loaded is
        // B/official-account/.
        val url = this.url ?: "${MossSdk.getBaseUrl()}/official-account/"
        L.d(url)
        requireBinding().officeAccountWeb.loadUrl(url)

        // Launched in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            readTimeRelayCoroutine(MossSdk.getServerTime())
        }

        // Retry clears the error state and reloads the same url chosen above, including the
        // default one.
        requireBinding().officeAccountRetry.setOnClick {
            errorShown = false
            requireBinding().officeAccountError.hide()
            requireBinding().officeAccountLoading.show()
            requireBinding().officeAccountWeb.loadUrl(url)
        }
        requireBinding().officeAccountClose.setOnClick {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the registry entry first, then destroys the WebView and detaches every view from
        // the root.
        this.pageId?.let { ActivityRegistry.activities.remove(it) }
        requireBinding().officeAccountWeb.destroy()
        requireBinding().root.removeAllViews()
    }

    override fun onPause() {
        super.onPause()
        // The WebView is paused and resumed together with the activity.
        requireBinding().officeAccountWeb.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireBinding().officeAccountWeb.onResume()
        val serverTime = MossSdk.getServerTime()
        // Unlike in onCreate, this runs in a fresh CoroutineScope that the activity's lifecycle
        // does not cancel. On first start, both onCreate and onResume launch it.
        CoroutineScope(Dispatchers.IO).launch {
            readTimeRelayCoroutine(serverTime)
        }
    }

    // Pads the error view for the system bars and leaves only the side insets to the base
    override fun applyWindowInsets(insets: Insets): Insets {
        requireBinding().officeAccountError.setPadding(insets.left, insets.top, insets.right, 0)
        return Insets.of(insets.left, 0, insets.right, 0)
    }

}
