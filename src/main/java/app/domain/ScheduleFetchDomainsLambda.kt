package app.domain

import app.network2.AppLogger
import com.dortevo.swipsdk.domain.DomainManager
import kotlinx.coroutines.delay

suspend fun scheduleFetchDomainsLambda(manager: DomainManager) {
    // Next fetch is due 9 minutes after the last one
    val delayMs = manager.fetchTimeStamp.get() +
            540000L - System.currentTimeMillis()
    AppLogger.log(5, null, "Schedule fetch domains in $delayMs ms")
    delay(delayMs)
    manager.fetchDomains()
}
