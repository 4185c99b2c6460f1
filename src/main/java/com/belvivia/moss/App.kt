package com.belvivia.moss

import android.app.Application
import android.content.Intent
import android.os.Process
import app.kv.PreferenceStore
import com.belvivia.moss.base.util.AppLifecycleObserver
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.NostrListenerHub
import com.belvivia.moss.crash.CrashActivity
import com.belvivia.moss.crash.CrashEntry
import com.belvivia.moss.proxy.loadEnvConfig
import com.belvivia.moss.sdk.AnalyticsInitializer
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.Config
import com.belvivia.moss.sdk.model.FlavorType
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.brimelio.BrimeLio
import com.dortevo.swipsdk.SwipSdk
import com.dortevo.swipsdk.api.model.Domain
import com.dortevo.swipsdk.listener.SwipEventListener
import com.dortevo.swipsdk.util.enums.SwipEnvironment
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.application.ModuleManager
import orzs.faawt.ckj_20260322175801.R

/** The application: sets up what the modules need at start. */
class App : Application() {

    companion object {
        @JvmField
        var startTime = 0L

        @JvmField
        val intentSet = HashSet<Int>()

        @JvmField
        val entries = ArrayList<Any>()
    }

    @JvmField
    var debugMode = false

    val isDebug: Boolean get() = debugMode

    val defaultRelays: List<String> get() = MossSdk.getDefaultRelays()

    val privateRelays: List<String> get() = MossSdk.getPrivateRelays()

    fun startBackgroundRefresh() = MossSdk.startBackgroundRefresh()

    override fun onCreate() {
        startTime = System.currentTimeMillis()
        super.onCreate()
        Component.init(this, getString(R.string.APP_SCHEME))
        PreferenceStore.init(this)
        if (RemoteConfigUtils.getAndroidCrashConfig().crashEnabled) {
            // An uncaught error opens the crash screen in a new task with the thread and the error (in the background only when
            // the crash config says so), then this process ends.
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                L.e(e)
                if (RemoteConfigUtils.getAndroidCrashConfig().showCrashActivityInBackground || PreferenceStore.getNormalKv().getBoolean("app_is_front", false)) {
                    startActivity(Intent(this, CrashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putParcelableArrayListExtra("user_list", arrayListOf(CrashEntry(thread.name), CrashEntry(e.stackTraceToString()))))
                }
                Process.killProcess(Process.myPid())
            }
        }
        MossSdk.init(
            this,
            Config(
                isDebug = debugMode,
                appScheme = getString(R.string.APP_SCHEME),
                countlyKey = packageName,
                authPrivateKey = "",
                envConfig = null,
                flavor = FlavorType.DEV.value,
                callPubkey = getString(R.string.CALL_PUBKEY),
                buildConfig = "debug",
                brimelioApiKey = ""
            )
        )
        MossSdk.reloadEnv(loadEnvConfig())
        // Whether the app is in front, which the update installer and the domain reports read.
        AppLifecycleObserver.listeners.add(object : AppLifecycleObserver.AppLifecycleListener {
            override fun onForeground() = PreferenceStore.getNormalKv().putBoolean("app_is_front", true)
            override fun onBackground() = PreferenceStore.getNormalKv().putBoolean("app_is_front", false)
        })
        // The domain SDK of this build's flavor (DEV): the domain it finds becomes the Swip domain of the base URL.
        SwipSdk.initialize(this, packageName, SwipEnvironment.DEV, object : SwipEventListener {
            override fun onDomainUpdated(domain: Domain) = MossSdk.setSwipDomain(domain.domainUrl)
            override fun onException(exception: Exception) = L.e(exception)
        })
        // Once the feature flags are loaded, the analytics (Countly) start against the backend.
        BrimeLio.reloadFeatureFlags(AnalyticsInitializer(MossSdk.getBaseUrl(), 0))
        NostrClient.addListener(NostrListenerHub.listener)
        ModuleManager.registerArr(
            "app", "login", "conversation", "contact", "call", "moments", "office_account", "wallet", "my", "toolkit", "proxy"
        )
        UserManager.loadUsers().firstOrNull { it.isCurrent && it.isLoginSuccess }?.let { UserManager.login(it) }
    }
}
