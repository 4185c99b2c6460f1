/*
 * Serves typed configuration objects parsed from BrimeLio feature-flag payloads, looked up by the
 * string keys below. Each getter passes its key, its private cache field, a default and a setter
 * to getOrCacheConfig. That returns the cached object, or fetches and parses through getConfig and
 * caches either the parsed result or the default. setRefresh clears one shared flag that makes
 * every getter skip its cache.
 */
package com.belvivia.moss.sdk.util

import com.belvivia.moss.sdk.model.res.AndroidAppConfig
import com.belvivia.moss.sdk.model.res.AndroidCrashConfig
import com.belvivia.moss.sdk.model.res.AndroidLogConfig
import com.belvivia.moss.sdk.model.res.CallConfig
import com.belvivia.moss.sdk.model.res.ChatConfig
import com.belvivia.moss.sdk.model.res.MomentsConfig
import com.belvivia.moss.sdk.model.res.RegexConfig
import com.belvivia.moss.sdk.model.res.WalletConfig
import com.brimelio.BrimeLio

object RemoteConfigUtils {
    private var androidAppConfigCache: AndroidAppConfig? = null
    val androidAppConfig: AndroidAppConfig
        @JvmName("androidAppConfigValue") get() = getAndroidAppConfig()
    /**
     * The crash, log and regex configs have no property wrapper and are reached only through their
     * get functions.
     */
    private var androidCrashConfig: AndroidCrashConfig? = null
    private var androidLogConfig: AndroidLogConfig? = null
    private var callConfigCache: CallConfig? = null
    val callConfig: CallConfig
        @JvmName("callConfigValue") get() = getCallConfig()
    private var chatConfigCache: ChatConfig? = null
    val chatConfig: ChatConfig
        @JvmName("chatConfigValue") get() = getChatConfig()
    private var momentsConfigCache: MomentsConfig? = null
    val momentsConfig: MomentsConfig
        @JvmName("momentsConfigValue") get() = getMomentsConfig()
    private var regexConfig: RegexConfig? = null
    private var walletConfigCache: WalletConfig? = null
    val walletConfig: WalletConfig
        @JvmName("walletConfigValue") get() = getWalletConfig()

    /**
     * Every getter reads this flag. Once setRefresh clears it, nothing in this object sets it
     * back, so each later call fetches and parses the payload again instead of using its cache.
     */
    private var canUse = true
    fun setRefresh() {
        canUse = false
    }

    const val ANDROID_APP_CONFIG = "android_app_config"
    const val ANDROID_CRASH_CONFIG = "android_crash_config"
    const val ANDROID_LOG_CONFIG = "android_log_config"
    const val CALL_CONFIG = "call_config"
    const val CHAT_CONFIG = "chat_config"
    const val MOMENTS_CONFIG = "moments_config"
    const val REGEX_CONFIG = "regex_config"
    const val WALLET_CONFIG = "wallet_config"

    /**
     * T is reified because MoshiUtil needs it at run time. A missing payload gives null. Any
     * exception from fetching, toJson or parsing is printed and also becomes null, so callers
     * cannot tell the two cases apart.
     */
    inline fun <reified T> getConfig(configKey: String): T? {
        return try {
            // remote value for the key from BrimeLio
            val value = BrimeLio.getFeatureFlagPayload(configKey)
            val result = value?.let {
                MoshiUtil.fromJson<T>(it.toJson())
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The cache and its setter are passed in because a public inline function cannot touch the
     * object's private fields.
     */
    inline fun <reified T> getOrCacheConfig(
        configKey: String,
        cache: T?,
        canUse: Boolean,
        default: () -> T,
        cacheSetter: (T) -> Unit
    ): T {
        if (cache != null && canUse) return cache

        // default() runs on every cache miss, before the fetch, even when the remote value ends up
        // being used.
        val fallback = default()

        val config = getConfig<T>(configKey)
        if (config != null) {
            cacheSetter(config)
            return config
        }

        // The default is cached too, so while canUse stays true an absent or failed payload is not
        // retried. For example, a null chat_config payload leaves ChatConfig() in chatConfigCache
        // for later calls.
        cacheSetter(fallback)
        return fallback
    }

    fun getAndroidAppConfig(): AndroidAppConfig = getOrCacheConfig(
        configKey = ANDROID_APP_CONFIG,
        cache = androidAppConfigCache,
        canUse = canUse,
        default = { AndroidAppConfig() },
        cacheSetter = { androidAppConfigCache = it }
    )

    fun getAndroidCrashConfig(): AndroidCrashConfig = getOrCacheConfig(
        configKey = ANDROID_CRASH_CONFIG,
        cache = androidCrashConfig,
        canUse = canUse,
        default = { AndroidCrashConfig() },
        cacheSetter = { androidCrashConfig = it }
    )

    fun getAndroidLogConfig(): AndroidLogConfig = getOrCacheConfig(
        configKey = ANDROID_LOG_CONFIG,
        cache = androidLogConfig,
        canUse = canUse,
        default = { AndroidLogConfig() },
        cacheSetter = { androidLogConfig = it }
    )

    fun getCallConfig(): CallConfig = getOrCacheConfig(
        configKey = CALL_CONFIG,
        cache = callConfigCache,
        canUse = canUse,
        default = { CallConfig() },
        cacheSetter = { callConfigCache = it }
    )

    fun getChatConfig(): ChatConfig = getOrCacheConfig(
        configKey = CHAT_CONFIG,
        cache = chatConfigCache,
        canUse = canUse,
        default = { ChatConfig() },
        cacheSetter = { chatConfigCache = it }
    )

    fun getMomentsConfig(): MomentsConfig = getOrCacheConfig(
        configKey = MOMENTS_CONFIG,
        cache = momentsConfigCache,
        canUse = canUse,
        default = { MomentsConfig() },
        cacheSetter = { momentsConfigCache = it }
    )

    fun getRegexConfig(): RegexConfig = getOrCacheConfig(
        configKey = REGEX_CONFIG,
        cache = regexConfig,
        canUse = canUse,
        default = { RegexConfig() },
        cacheSetter = { regexConfig = it }
    )

    fun getWalletConfig(): WalletConfig = getOrCacheConfig(
        configKey = WALLET_CONFIG,
        cache = walletConfigCache,
        canUse = canUse,
        default = { WalletConfig() },
        cacheSetter = { walletConfigCache = it }
    )

}
