/*
 * Works out which base URL API calls should use, trying in order the environment's base URL, a
 * fallback URL and then one alternate URL picked at random from the environment. `apiBaseUrl`
 * returns the first of these that is not empty, after normalizing it. `wipeBaseUrl` and then
 * `wipeFallbackUrl` empty each level in turn, so after a failure the next level is used.
 * `fetchConfig` starts a config fetch in the background. `raceProviders` gets the config from the
 * providers. The companion object keeps the single instance and the fallback URL and frequency
 * values in atomic references, which every instance shares.
 */
package com.dortevo.swipsdk.config

import app.config.ConfigAccess
import app.config.fetchConfig as fetchConfigCoroutine
import app.config.raceProviders as raceProvidersBlock
import app.network2.AppLogger
import app.network2.UrlNormalizer
import com.dortevo.swipsdk.api.model.ConfigResponse
import com.dortevo.swipsdk.util.enums.SwipEnvironment
import config.ConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class ConfigManager(
  private val coroutineContext: CoroutineContext,
  val configurationProviders: List<ConfigProvider>,
  environment: SwipEnvironment
) {
  /**
   * These values live in the companion object, so every instance shares them, and the atomic
   * references let any thread read or replace them.
   */
  companion object {
    @Volatile
    @JvmField
    var INSTANCE: ConfigManager? = null

    @JvmField
    val fallbackUrl = AtomicReference("")

    @JvmField
    val fetchFrequency = AtomicReference(9 * 60)

    @JvmField
    val probingFrequency = AtomicReference(2 * 60)

    @JvmField
    val reportFrequency = AtomicReference(5 * 60)

    /**
     * Once set, this value stays the same for all instances, because `wipeFallbackUrl` only picks
     * an alternate while it is empty.
     */
    private val alternateUrl = AtomicReference("")

    @JvmStatic
    fun getInstance(): ConfigManager = ConfigAccess.getConfigManager()
  }

  private val baseUrl = AtomicReference<String>(environment.baseUrl)

  private val alternateBaseUrls: List<String> =
    environment.alternateBaseUrl.toList()

  /**
   * With exactly one provider it is resolved directly and nothing is raced.
   */
  private suspend fun raceProviders(): Result<ConfigResponse> =
    if (configurationProviders.size == 1) configurationProviders.first()
      .resolve()
    else raceProvidersBlock()


  /**
   * Returns at once; the fetch runs on the given context and `onFinish` is passed on to it.
   */
  fun fetchConfig(onFinish: () -> Unit, ) {
    CoroutineScope(coroutineContext).launch {  fetchConfigCoroutine(this@ConfigManager, onFinish) }
  }

  /**
   * Function to help determine the base url that will be used for API calls
   */
  val apiBaseUrl: String get() = when {
    // Example: if the base URL is empty and the fallback URL is not, the normalized fallback URL
    // is returned; if all three are empty, the result is "".
    baseUrl.get().isNotEmpty() -> UrlNormalizer.normalizeBaseUrl(baseUrl.get())
    fallbackUrl.get().isNotEmpty() -> UrlNormalizer.normalizeBaseUrl(fallbackUrl.get())
    alternateUrl.get().isNotEmpty() -> UrlNormalizer.normalizeBaseUrl(alternateUrl.get())
    else -> {
      ""
    }
  }


  fun wipeBaseUrl() {
    val baseUrlHolder = baseUrl.get()
    val fallbackHolder = fallbackUrl.get()
    AppLogger.warn("Base url failure => $baseUrlHolder}, triggering fallback url => $fallbackHolder")
    // so the fallback url is used from now on
    baseUrl.set("")
  }

  fun wipeFallbackUrl() {
    if (fallbackUrl.get().isNotEmpty()) {
      AppLogger.warn("Fallback url failure => ${fallbackUrl.get()}, triggering alternate url")
      fallbackUrl.set("")
    } else {
      AppLogger.warn("No fallback url available (remote config may have failed), triggering alternate url")
    }

    // Set alternate url if available
    if (alternateBaseUrls.isNotEmpty() && alternateUrl.get().isEmpty()) {
      val selectedUrl = alternateBaseUrls.random()
      alternateUrl.set(selectedUrl)
      AppLogger.debug("Selected alternate url => $selectedUrl")
    } else {
      if (alternateUrl.get().isNotEmpty()) {
        AppLogger.warn("Alternate url already set => ${alternateUrl.get()}")
      } else {
        AppLogger.warn("No alternate URLs available for this environment")
      }
    }
  }
}
