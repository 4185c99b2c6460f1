package com.dortevo.swipsdk

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.dortevo.swipsdk.api.model.Domain
import com.dortevo.swipsdk.api.repository.AuthRepositoryImpl
import com.dortevo.swipsdk.api.repository.DomainRepositoryImpl
import com.dortevo.swipsdk.api.repository.ProbeRepositoryImpl
import com.dortevo.swipsdk.auth.AuthManager
import com.dortevo.swipsdk.config.ConfigManager
import com.dortevo.swipsdk.domain.DomainManager
import com.dortevo.swipsdk.listener.SwipEventListener
import com.dortevo.swipsdk.probe.ProbeCoordinator
import com.dortevo.swipsdk.probe.ProbeManager
import com.dortevo.swipsdk.util.enums.SwipEnvironment
import com.dortevo.swipsdk.util.exception.NotInitializedException
import config.AppConfigProvider
import config.CognitoStsCredentialsProvider
import config.ConfigProvider
import config.EncryptedConfigProvider
import app.network.NetworkCheckInterceptor
import io.sentry.okhttp.SentryOkHttpEventListener
import io.sentry.okhttp.SentryOkHttpInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import monitoring.SentryHelper
import app.network3.HttpClients
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import swip.CheckWithdrawAmountCollector
import app.swip.ExceptionHandler
import app.swip.SwipSdkHolder
import app.network2.AppLogger
import util.DeviceInfo
import app.network2.LogLevel
import app.network2.SharedPreferencesManager
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * The main entry point for the Swip SDK.
 *
 * This class manages the entire lifecycle of the SDK, including initialization,
 * configuration fetching, authentication, domain probing, and communication.
 * It follows a singleton pattern to ensure a single point of control.
 *
 * @param context The application context.
 * @param clientIdentifier A unique identifier for the client application.
 * @param environment The target environment.
 * @param swipEventListener A listener for SDK events and callbacks.
 * @param externalConfigurationProvider Optional additional configuration provider.
 */
class SwipSdk private constructor(
    context: Context,
    val clientIdentifier: String,
    private val environment: SwipEnvironment,
    val swipEventListener: SwipEventListener,
    private val externalConfigurationProvider: ConfigProvider? = null
) : DefaultLifecycleObserver {

    /**
     * Only the application context is kept, because this object lives as long as the singleton and
     * must not hold an Activity.
     */
    private val appContext: Context = context.applicationContext
    /**
     * A SupervisorJob stops one failing child from cancelling its siblings. onStop cancels only
     * the children, while onDestroy cancels the job itself.
     */
    private val supervisorJob = SupervisorJob()
    // Set once the auth and domain start-up flow has run to its end.
    @Volatile
    private var startUpDone = false
    // Set when onStop cancels the start-up flow before it ends, so onStart knows to relaunch it.
    private var relaunchOnStart = false
    /**
     * Every manager, repository and launched coroutine shares this context, so cancelling
     * supervisorJob reaches all of them.
     */
    private val coroutineContext: CoroutineContext = (Dispatchers.Default +
            supervisorJob + ExceptionHandler(CoroutineExceptionHandler.Key))
    private val domainUpdateListener: SwipSdkHolder = SwipSdkHolder(this)

    /**
     * The lazy delegate defers the lookup until first use, which happens inside init when
     * DomainManager is built.
     */
    private val sharedPreferencesManager: SharedPreferencesManager by lazy {
        SharedPreferencesManager.getInstance(appContext)
    }

    // --- Private Property Delegates for Lazy Initialization ---
    private val cloudFrontConfigProvider: EncryptedConfigProvider by lazy {
        createCloudFrontConfigProvider()
    }
    private val cognitoCredentialsProvider: CognitoStsCredentialsProvider by lazy {
        createCognitoCredentialsProvider()
    }
    private val appConfigProvider: AppConfigProvider by lazy {
        createAppConfigProvider()
    }
    private val authRepository: AuthRepositoryImpl by lazy {
        createAuthRepository()
    }
    private val domainRepository: DomainRepositoryImpl by lazy {
        createDomainRepository()
    }
    private val probeRepository: ProbeRepositoryImpl by lazy {
        createProbeRepository()
    }

    private val configManager: ConfigManager
    val authManager: AuthManager

    val domainManager: DomainManager
    private var probeManager: ProbeManager? = null
    private var probeCoordinator: ProbeCoordinator? = null

    private val sentryContextMap = HashMap<String, String>()

    // --- Singleton Logic ---
    companion object {
        @Volatile
        private var INSTANCE: SwipSdk? = null

        /**
         * Initializes the SDK.
         *
         * This is the main entry point and must be called once.
         *
         * @param context The application context.
         * @param clientIdentifier Your unique client identifier.
         * @param environment The target environment.
         * @param listener A listener for SDK events.
         * @param configurationProvider Optional: An additional configuration provider.
         * @return The initialized singleton instance of SwipSdk.
         */
        @JvmStatic
        @JvmOverloads
        fun initialize(
            context: Context,
            clientIdentifier: String,
            environment: SwipEnvironment,
            listener: SwipEventListener,
            configurationProvider: ConfigProvider? = null
        ): SwipSdk {
            // Once INSTANCE is set, later calls return it unchanged and ignore all of their
            // arguments.
            return INSTANCE ?: synchronized(this) {
                val newInstance =
                    SwipSdk(
                        context,
                        clientIdentifier,
                        environment,
                        listener,
                        configurationProvider
                    )
                INSTANCE = newInstance
                newInstance
            }
        }

        /**
         * Gets the singleton instance of the SwipSdk.
         *
         * Must be called after `initialize()`.
         *
         * @return The singleton SwipSdk instance.
         * @throws NotInitializedException if `initialize()` has not been called.
         */
        @JvmStatic
        @Throws(NotInitializedException::class)
        fun getInstance(): SwipSdk {
            // This logs at fatal level before throwing, so an early call also shows up in the
            // logs.
            return INSTANCE ?: run {
                AppLogger.fatal(null, LogLevel.FATAl, "SwipSdk Instance is not initialized", null)
                throw NotInitializedException()
            }
        }

        // --- Factory Methods for Lazy Property Initialization ---

        private fun SwipSdk.createCloudFrontConfigProvider(): EncryptedConfigProvider =
            EncryptedConfigProvider(this.environment.configSecret)

        private fun SwipSdk.createCognitoCredentialsProvider(): CognitoStsCredentialsProvider {
            return CognitoStsCredentialsProvider(
                identityPoolId = this.environment.cognitoIdentityPoolId,
                roleArn = this.environment.cognitoRoleArn,
                region = this.environment.awsRegion
            )
        }

        private fun SwipSdk.createAppConfigProvider(): AppConfigProvider {
            return AppConfigProvider(
                applicationId = environment.appConfigApplicationId,
                environmentId = environment.appConfigEnvironmentId,
                configurationProfileId = environment.appConfigProfileId,
                credentialsProvider = cognitoCredentialsProvider,
                region = environment.awsRegion
            )
        }

        private fun SwipSdk.createAuthRepository(): AuthRepositoryImpl =
            AuthRepositoryImpl()

        private fun SwipSdk.createDomainRepository(): DomainRepositoryImpl =
            DomainRepositoryImpl()

        private fun SwipSdk.createProbeRepository(): ProbeRepositoryImpl =
            ProbeRepositoryImpl(coroutineContext)

        // A failure while building the API Retrofit client is logged here, and the auth and
        // domain flow still starts.
        private fun SwipSdk.runFetchConfig() {
            try {
                // Retrofit API Client
                HttpClients.imageRetrofit = Retrofit.Builder()
                    .baseUrl(ConfigManager.getInstance().apiBaseUrl)
                    .client(HttpClients.apiOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            } catch (e: Exception) {
                AppLogger.fatal(null, LogLevel.FATAl, "Failed to build API client: ${e.message}", null)
            }

            // This runs only from the fetchConfig callback, after the ConfigManager has had the
            // chance to supply apiBaseUrl.
            initializeAuthAndDomainFlow()
        }
    }

    /**
     * Main initialization block.
     * Sets up managers, lifecycle observers, network clients, and kicks off config fetching.
     */
    init {
        // Add the listener for the application process' lifecycle events
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        // Removing the observer before adding it keeps this instance registered at most once.
        processLifecycleOwner.lifecycle.removeObserver(this)
        processLifecycleOwner.lifecycle.addObserver(this)

        // APPCONFIG AND CLOUDFRONT - Build a list of all available providers.
        val configurationProviders = buildList {
            add(cloudFrontConfigProvider)
            add(appConfigProvider)
            // The external provider is appended last and only when one was supplied, so the list
            // holds either two or three providers.
            externalConfigurationProvider?.let { add(it) }
        }

        // Config Manager
        configManager =
            ConfigManager.INSTANCE ?: synchronized(ConfigManager) {
                ConfigManager(
                    coroutineContext,
                    configurationProviders,
                    environment
                ).also {
                    ConfigManager.INSTANCE = it
                }
            }

        // Auth Manager
        authManager = AuthManager(appContext, environment, coroutineContext, authRepository)
        // Domain Manager
        domainManager = DomainManager(
            coroutineContext = coroutineContext,
            domainRepository = domainRepository,
            probeRepository = probeRepository,
            domainUpdateListener = domainUpdateListener,
            authenticationHandler = authManager,
            clientIdentifier = clientIdentifier,
            sharedPreferencesManager = sharedPreferencesManager
        )

        // These clients must be assigned before fetchConfig at the end of init, because the config
        // Retrofit and the callback both read them.
        HttpClients.configOkHttpClient = HttpClients.buildImageClient(appContext, false)
        HttpClients.apiOkHttpClient = HttpClients.buildImageClient(appContext, true)
        HttpClients.probeClient = OkHttpClient.Builder().apply {
            // Probe requests use a 10 second limit for connect, read and write.
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            interceptors().add(NetworkCheckInterceptor(appContext))

            interceptors().add(SentryOkHttpInterceptor(SentryHelper.hub))
            eventListener(SentryOkHttpEventListener(SentryHelper.hub))
        }.build()
        val retrofit = Retrofit.Builder()
            .baseUrl(environment.configUrl)
            .client(HttpClients.configOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        HttpClients.configRetrofit = retrofit
        SentryHelper.options.setEnvironment(environment.name)
        // The Sentry context is filled before fetching starts, so events from the config flow
        // already carry the app and device fields.
        initSentryContext()
        // This must stay last in init, because it depends on every field and client set above.
        fetchConfig()
    }

    /**
     * Asks the ConfigManager to fetch the configuration.
     * The callback then builds the API client and starts the auth and domain flow.
     */
    private fun fetchConfig() {
        configManager.fetchConfig({ runFetchConfig() })
    }

    /**
     * The probing loop in onStart only runs after this has been called, and init never calls it.
     */
    fun initManagers() {
        probeCoordinator = ProbeCoordinator(domainManager, coroutineContext)
        probeManager = ProbeManager(coroutineContext, domainManager, probeCoordinator!!)
    }

    /**
     * Gathers static device and app information to be attached as context for Sentry.
     */
    private fun initSentryContext() {
        // Spaces are removed from the app label, so "My App" becomes "MyApp".
        sentryContextMap["app_name"] =
            appContext.packageManager.getApplicationLabel(appContext.applicationInfo).toString()
                .replace(" ", "")
        // A null versionName is stored as "Unknown".
        sentryContextMap["app_version"] =
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName ?: "Unknown"
        sentryContextMap["app_version_code"] = DeviceInfo.getAppVersionCode(appContext)
        sentryContextMap["device_manufacturer"] = DeviceInfo.manufacturer
        sentryContextMap["device_model"] = DeviceInfo.model
        sentryContextMap["device_brand"] = DeviceInfo.brand
        sentryContextMap["os_version"] = DeviceInfo.osVersion
        sentryContextMap["sdk_int"] = DeviceInfo.sdkInt
        sentryContextMap["sdk_version"] = DeviceInfo.sdkVersion
        sentryContextMap["client_identifier"] = clientIdentifier
        sentryContextMap["environment"] = environment.name

        updateSentryContext()
    }

    private fun initializeAuthAndDomainFlow() {
        // A new scope over the shared context means onStop's cancelChildren also cancels this
        // collector; onStart then runs the start-up flow again if it had not finished.
        CoroutineScope(coroutineContext).launch {
            CheckWithdrawAmountCollector(this@SwipSdk)
            startUpDone = true
        }
    }

    /**
     * Updates the Sentry context with the values from the internal context map.
     */
    private fun updateSentryContext() {
        val scope = SentryHelper.scope
        // Each entry is sent as its own context named by the key, with a single "value" field.
        // Every call resends all entries.
        sentryContextMap.keys.forEach { key ->
            sentryContextMap[key]?.let { value ->
                scope.setContexts(key, hashMapOf("value" to value))
            }
        }
    }

    /**
     * Called when the app enters the foreground.
     * Relaunches the start-up flow that onStop cut short, and starts the domain probing loop if
     * the ProbeManager is initialized.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        AppLogger.i("App in foreground")
        if (relaunchOnStart) {
            relaunchOnStart = false
            fetchConfig()
        }
        probeManager?.startProbingLoop()
    }

    /**
     * Called when the app enters the background.
     * Stops the domain probing loop and cancels the running child coroutines.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        AppLogger.i("App in background")
        probeManager?.stopProbing()
        // Only the children are cancelled, so the job stays active and coroutines launched after
        // returning to the foreground still run.
        supervisorJob.cancelChildren()
        relaunchOnStart = !startUpDone
    }

    /**
     * Called when the application process is about to be destroyed.
     * Cancels all coroutines and removes the lifecycle observer.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        AppLogger.i("App process destroying")
        // After this, no new coroutine can start on coroutineContext.
        supervisorJob.cancel()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    /**
     * Reports a domain that is not functioning as expected.
     * @param problematicDomain The domain object that is causing issues.
     */
    fun reportDomainIssue(problematicDomain: Domain) {
        // The user id is read only for the log line. The manager receives just the domain URL.
        val appTag = AuthManager.userId.get()
        val domain = problematicDomain.domainUrl
        val reportStartTime = System.currentTimeMillis()
        AppLogger.d("[APP_REPORT] => $domain @ $reportStartTime by $appTag")
        domainManager.reportProblematicDomain(problematicDomain.domainUrl)
    }

    /**
     * Sets a custom identifier for the current user and adds it to the Sentry context.
     *
     * @param userId The identifier for the user.
     */
    fun setUserIdentifier(userId: String) {
        val setTime = System.currentTimeMillis()
        val appTag = AuthManager.userId.get()
        AppLogger.d("User identifier updated => $userId @ $setTime by $appTag")

        authManager.setUserIdentifier(userId)
        // The id is kept in the map so that later calls to updateSentryContext still include it.
        sentryContextMap["user_identifier"] = userId
        updateSentryContext()
    }
}
