package app.config

import app.network2.AppLogger
import com.dortevo.swipsdk.config.ConfigManager

/**
 * callback runs on both outcomes, after settings are stored or the fallback URL wiped. An empty
 * base_urls list stores an empty URL.
 */
suspend fun fetchConfig(configManager: ConfigManager, callback: () -> Unit) {
    configManager.raceProviders().fold(
        onSuccess = { config ->
            val selectedUrl = config.base_urls.randomOrNull().orEmpty()

            ConfigManager.fallbackUrl.set(selectedUrl)
            ConfigManager.fetchFrequency.set(config.fetch_frequency)
            ConfigManager.probingFrequency.set(config.probing_frequency)
            ConfigManager.reportFrequency.set(config.report_frequency)

            AppLogger.log(5, null, "Config fetched successfully, selected fallback URL: $selectedUrl")

            callback()
        },
        onFailure = { error ->
            AppLogger.logError(1, "Config fetch failed from all providers", error)

            configManager.wipeFallbackUrl()

            callback()
        }
    )
}
