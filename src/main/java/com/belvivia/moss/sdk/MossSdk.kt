/*
 * Process-wide SDK state held in a singleton. init copies the Config fields, reads the package
 * version, sets keys only when both pubkey and secret are non-empty, registers activity tracking
 * and applies the env config. reloadEnv derives baseUrl, relay and chatCallUrl from the env
 * config, the Swip domain and the saved proxy preference; setSwipDomain runs it again. Many
 * Java-facing aliases return the same few values: all time getters return device seconds plus a
 * stored offset, and the call checks all test activeSession. Members that read app throw
 * UninitializedPropertyAccessException until init has set it.
 */
package com.belvivia.moss.sdk

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import com.belvivia.moss.App
import com.belvivia.moss.sdk.model.Config
import com.belvivia.moss.sdk.model.FlavorType
import com.belvivia.moss.sdk.model.res.EnvConfig
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.util.L
import fr.acinq.secp256k1.Hex
import fr.acinq.secp256k1.Secp256k1
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Both spellings name the same object.
 */
typealias MossSDK = MossSdk

/** The SDK core: app context, build flags, account keys, server time and the environment (base URL, relays). */
object MossSdk {

    private const val ENV_PREF = "env_pref"
    private const val DOMAIN_KEY = "env_domain"
    private const val DEFAULT_BOT_KEY = "8c3e1f31b5bf0b68e4c09993f5459c2fe12f0a86fe31f5b678d46ad2f620e46c"

    /**
     * The getter is renamed for the JVM because its default name getApp would clash with the
     * static getApp() method below. The same reason applies to the renamed getters of context,
     * botKey, baseUrl, isProxyEnabled and the others.
     */
    lateinit var app: App
        @JvmName("appInstance") get

    val baseApp: App
        get() = app

    val context: Context
        @JvmName("contextValue") get() = app

    val callContext: Context
        get() = app

    /**
     * debug and isDebug are both set from config.isDebug in init; SdkConfig reads debug.
     */
    @JvmField
    var debug: Boolean = false

    @JvmField
    var isDebug: Boolean = false

    var flavor: String = FlavorType.PROD.value
    var appScheme: String = ""
    var deviceToken: String = ""
    var pushToken: String? = null
    var sessionToken: String = ""
    var countlyKey: String = ""
    var authPrivateKey: String = ""
    var brimelioApiKey: String = ""

    var appVersion: String = ""
    var buildNumber: Int = 0

    @JvmField
    var keys: Keys? = null

    /**
     * Holds the built-in default until setBotKey or a direct assignment replaces it.
     */
    var botKey: String = DEFAULT_BOT_KEY
        @JvmName("botKeyValue") get
        @JvmName("botKeyValue") set

    var envConfig: EnvConfig? = null

    /**
     * Only reloadEnv writes this, and it is empty until an env config has been applied.
     */
    var baseUrl: String = ""
        @JvmName("baseUrlValue") get
        private set

    var relay: String = ""
        private set

    var chatCallUrl: String = ""
        private set

    /**
     * When non-empty, this domain takes priority over both the proxy domains and the oversea
     * domain in reloadEnv.
     */
    private var swipDomain: String = ""

    var isProxyEnabled: Boolean = false
        @JvmName("proxyEnabledValue") get
        private set

    var initialized: Boolean = false

    /**
     * Held weakly, so the reference does not keep a finished activity alive; currentActivity is
     * null once it has been collected.
     */
    var currentActivityRef: WeakReference<Activity>? = null

    val currentActivity: Activity?
        get() = currentActivityRef?.get()

    /** The call this device is in: (chat id, room id). */
    var activeSession: Pair<String, String>? = null

    var currentRoomId: Pair<String?, String?>? = null

    /** Reports a failed call or request for the proxy: (pubkey, base url, message). */
    var proxyHandle: ((String, String, String) -> Unit)? = null

    /** Called when a request to a domain fails: (pubkey, host, path). */
    var fallbackProxyHandle: ((String?, String, String) -> Unit)? = null

    /** Called with a base URL that could not be reached. */
    var proxyConfig: ((String) -> Unit)? = null

    var analyticsUserId: String? = null
        private set
    var analyticsUserName: String? = null
        private set

    /**
     * One client is built on first access and then shared.
     */
    val httpClient: OkHttpClient by lazy { OkHttpClient() }

    /** Sets the SDK up from the application; called once from [App.onCreate]. */
    @JvmStatic
    fun init(app: App, config: Config) {
        this.app = app
        debug = config.isDebug
        isDebug = config.isDebug
        flavor = config.flavor
        appScheme = config.appScheme
        deviceToken = config.buildConfig
        sessionToken = config.callPubkey
        countlyKey = config.countlyKey
        authPrivateKey = config.authPrivateKey
        brimelioApiKey = config.brimelioApiKey
        // If the package info lookup fails, the error is logged, appVersion stays "" and
        // buildNumber stays 0, and init goes on.
        try {
            val info = app.packageManager.getPackageInfo(app.packageName, 0)
            appVersion = info.versionName ?: ""
            // On API 28 and above, longVersionCode is narrowed to Int; older releases use
            // versionCode.
            buildNumber = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else info.versionCode
        } catch (e: Exception) {
            L.e(e)
        }
        val pubKey = config.pubKey
        val secret = config.secret
        // If either value is null or empty, keys keep their previous value, which is null on a
        // first init.
        if (!pubKey.isNullOrEmpty() && !secret.isNullOrEmpty()) {
            setKeys(pubKey, secret)
        }
        app.registerActivityLifecycleCallbacks(ActivityTracker())
        // Called after app is assigned, because reloadEnv reads shared preferences through app.
        reloadEnv(config.envConfig)
    }

    @JvmStatic
    fun instance(): MossSdk = this

    val mossSdk: MossSdk
        get() = this

    @JvmStatic
    fun getApp(): App = app

    @JvmStatic
    fun getContext(): Context = app

    @JvmStatic
    fun appContext(): Context = app

    @JvmStatic
    fun getAppContext(): Context = app

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, so the method falls
     * back to a folder of that name inside the internal files dir.
     */
    @JvmStatic
    fun getExternalFilesDir(type: String): File = app.getExternalFilesDir(type) ?: File(app.filesDir, type)

    val devMode: Boolean
        get() = isDebug

    val isDev: Boolean
        get() = FlavorType.isDev(flavor)

    val isNonProdFlavor: Boolean
        @JvmName("nonProdFlavorValue") get() = FlavorType.isNotProd(flavor)

    @JvmStatic
    fun isNonProdFlavor(): Boolean = FlavorType.isNotProd(flavor)

    @JvmStatic
    fun isTestBuild(): Boolean = FlavorType.isNotProd(flavor)

    @JvmStatic
    fun hasUnlimitedAccounts(): Boolean = FlavorType.isNotProd(flavor)

    @JvmStatic
    fun shouldShowBatterySetting(): Boolean {
        // The cast is nullable, so a missing PowerManager returns false.
        val powerManager = app.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return false
        // Returns true when the app is not yet exempt from battery optimizations, meaning the
        // setting is still worth showing.
        return !powerManager.isIgnoringBatteryOptimizations(app.packageName)
    }

    /** Sets the account's signing keys, for the HTTP signature and for the events sent to relays. */
    @JvmStatic
    fun setKeys(pubkey: String, privkey: String) {
        // The same Keys instance is given to the SDK and to NostrClient, so HTTP signing and relay
        // events use identical keys.
        val newKeys = Keys(pubkey, privkey)
        keys = newKeys
        NostrClient.keys = newKeys
    }

    @JvmStatic
    fun getBotKey(): String = botKey

    @JvmStatic
    fun setBotKey(key: String) {
        botKey = key
    }

    val apiKey: String
        get() = envConfig?.apiKey ?: ""

    val clientKey: String
        get() = envConfig?.clientKey ?: ""

    /** The x-only public key of [clientKey]. */
    val publicKey: String
        get() {
            val key = clientKey
            if (key.isEmpty()) return ""
            // clientKey is hex-decoded as a private key, its public key is derived and compressed
            // to 33 bytes: one prefix byte followed by the 32-byte X coordinate.
            val pub = Secp256k1.pubKeyCompress(Secp256k1.pubkeyCreate(Hex.decode(key)))
            // Dropping the prefix byte leaves the 32-byte X coordinate, which encodes as 64 hex
            // characters.
            return Hex.encode(pub.copyOfRange(1, pub.size))
        }

    /**
     * Null when there is no env config or it lists no daily proxies.
     */
    val envUrl: String?
        get() = envConfig?.dailyProxies?.firstOrNull()

    // Server time in seconds
    private var serverTimeOffset: Long = 0L

    fun setServerTimeOffset(offsetSeconds: Long) {
        serverTimeOffset = offsetSeconds
    }

    val serverTime: Long
        /**
         * Integer division drops the milliseconds. For example, 1000999 ms with an offset of 30
         * gives 1000 + 30 = 1030.
         */
        @JvmName("serverTimeValue") get() = System.currentTimeMillis() / 1000 + serverTimeOffset

    @JvmStatic
    fun serverTime(): Long = serverTime

    @JvmStatic
    fun getServerTime(): Long = serverTime

    @JvmStatic
    fun serverTimeSeconds(): Long = serverTime

    @JvmStatic
    fun now(): Long = serverTime

    @JvmStatic
    fun nowSeconds(): Long = serverTime

    @JvmStatic
    fun currentTime(): Long = serverTime

    @JvmStatic
    fun getCurrentTime(): Long = serverTime

    @JvmStatic
    fun currentTimestamp(): Long = serverTime

    /**
     * True while a call session is stored; isInCall, isInVideoCall and isFeatureBlocked make the
     * same test.
     */
    val isSessionActive: Boolean
        @JvmName("sessionActiveValue") get() = activeSession != null

    @JvmStatic
    fun isSessionActive(): Boolean = activeSession != null

    @JvmStatic
    fun isInCall(): Boolean = activeSession != null

    @JvmStatic
    fun isInVideoCall(): Boolean = activeSession != null

    @JvmStatic
    fun isFeatureBlocked(): Boolean = activeSession != null

    @JvmStatic
    fun baseUrl(): String = baseUrl

    @JvmStatic
    fun getBaseUrl(): String = baseUrl

    @JvmStatic
    fun clientInfo(): String = baseUrl

    @JvmStatic
    fun isProxyEnabled(): Boolean = isProxyEnabled

    @JvmStatic
    fun getSwipDomain(): String = swipDomain

    /**
     * Re-applies the current config with the new domain. If envConfig is still null, reloadEnv
     * returns and the URLs stay as they were.
     */
    @JvmStatic
    fun setSwipDomain(domain: String) {
        swipDomain = domain
        reloadEnv(envConfig)
    }

    val privateRelays: List<String>
        @JvmName("privateRelaysValue") get() = getPrivateRelays()

    /**
     * Returns an empty list before any env has been applied, and otherwise one entry, the relay on
     * the base URL's host.
     */
    @JvmStatic
    fun getDefaultRelays(): List<String> = if (relay.isEmpty()) emptyList() else listOf(relay)

    @JvmStatic
    fun getPrivateRelays(): List<String> = if (relay.isEmpty()) emptyList() else listOf(relay)

    /**
     * Applies an environment: the base URL is the Swip domain when one is set, otherwise, with the
     * proxy on, the chosen (or first) of the base domains, otherwise the oversea domain. The relay
     * and call websockets live on the same host.
     */
    @JvmStatic
    fun reloadEnv(env: EnvConfig?) {
        // Uses the passed env first, then the current one. If both are null, nothing changes, not
        // even the proxy flag.
        val config = env ?: envConfig ?: return
        val prefs = app.getSharedPreferences(ENV_PREF, Context.MODE_PRIVATE)
        // The proxy flag is read from preferences again on every reload and defaults to false.
        isProxyEnabled = prefs.getBoolean("need_proxy", false)
        val domain = when {
            swipDomain.isNotEmpty() -> swipDomain
            // With the proxy on but no base domains, this falls through to the oversea domain.
            isProxyEnabled && config.baseDomains.isNotEmpty() -> {
                val saved = prefs.getString(DOMAIN_KEY, null)
                // The saved domain is used only if it is still listed. For example, with a saved
                // "b" and the list [a, b], b is used; with a saved "c", a is used.
                if (saved != null && config.baseDomains.contains(saved)) saved else config.baseDomains[0]
            }
            else -> config.overseaBaseDomain
        }
        baseUrl = toHttpUrl(domain)
        val uri = Uri.parse(baseUrl)
        // Any scheme other than plain http, https included, gives secure websockets.
        val wsScheme = if (uri.scheme == "http") "ws" else "wss"
        // The authority keeps any port. If parsing yields none, the raw domain is used.
        val authority = uri.encodedAuthority ?: domain
        relay = "$wsScheme://$authority/v2/ws"
        chatCallUrl = "$wsScheme://$authority/v1/call/ws"
        // Set last, so that whoever sees the new config also sees its proxy state and URLs.
        envConfig = config
        L.i("reloadEnv env:${config.env} version:${config.version} proxy:$isProxyEnabled baseUrl:$baseUrl")
    }

    private fun toHttpUrl(domain: String): String {
        val url = if (domain.contains("://")) domain else "https://$domain"
        return url.trimEnd('/')
    }

    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope for later ones.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Checks in the background whether the proxy is needed, and reloads the environment when that changed. */
    @JvmStatic
    fun startBackgroundRefresh() {
        ioScope.launch {
            refreshNeedProxy()
        }
    }

    /** Identifies the user to analytics; [reset] starts a fresh identity first. */
    @JvmStatic
    fun identifyAnalytics(pubkey: String, name: String?, reset: Boolean) {
        if (reset) {
            analyticsUserId = null
            analyticsUserName = null
        }
        analyticsUserId = pubkey
        analyticsUserName = name
        L.i("identifyAnalytics $pubkey")
    }
}
