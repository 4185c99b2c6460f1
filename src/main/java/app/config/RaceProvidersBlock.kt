package app.config

import com.dortevo.swipsdk.api.model.ConfigResponse
import com.dortevo.swipsdk.config.ConfigManager
import app.network2.AppLogger
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// The first provider to succeed wins; a failure is reported only once every provider has failed.
suspend fun ConfigManager.raceProviders(): Result<ConfigResponse> = coroutineScope {
    // complete() keeps only the first value, so a later success or failure is ignored.
    val result = CompletableDeferred<Result<ConfigResponse>>()
    val counter = AtomicInteger(0)

    // With no providers nothing completes result, so await suspends until cancelled.
    val total = configurationProviders.count()
    configurationProviders.forEach { provider ->
        launch {
            provider.resolve().fold(
                onSuccess = {
                    AppLogger.log(5, null, "Config provider ${provider::class.simpleName} succeeded")

                    result.complete(Result.success(it))

                    this@coroutineScope.coroutineContext[Job]?.cancelChildren()
                },
                onFailure = {
                    AppLogger.logDebug("Config provider ${provider::class.simpleName} failed: ${it.message}")
                    if (counter.incrementAndGet() == total) {
                        // Only the failure that brings the count to total completes result, so its
                        // error is the one reported.
                        result.complete(Result.failure(it))
                    }
                }
            )
        }
    }

    result.await()
}
