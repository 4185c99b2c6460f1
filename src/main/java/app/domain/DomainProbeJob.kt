/*
 * Runs one health probe for a domain URL and records the result in the shared domainList under its
 * monitor. The matching entry is replaced with a copy that carries the new probe timestamp and, in
 * most failure cases, isReachable = false. A failure caused by a missing internet connection only
 * refreshes the timestamp. On a manual retry, that failure hands the call to scheduleRetry instead
 * of returning the probe result.
 */
package app.domain

import app.network2.AppLogger
import com.dortevo.swipsdk.api.model.DomainProbeResponse
import com.dortevo.swipsdk.auth.AuthManager
import com.dortevo.swipsdk.domain.DomainManager
import com.dortevo.swipsdk.util.exception.DomainProbeExceptionType

suspend fun DomainManager.domainProbeJob(
    domainUrl: String,
    logFailures: Boolean,
    isManualRetry: Boolean,
): Boolean {
    val res = probeRepository.domainHealthCheck(domainUrl) as DomainProbeResponse
    // Set when the probe failed for lack of internet and a retry has to be scheduled
    var retryNeeded = false
    // Holding the domainList monitor makes the index lookup and the replacement one step with
    // respect to the fetch job, which merges into the same list under the same lock.
    synchronized(domainList) {
        val domainIndex = domainList.indexOfFirst { it.domainUrl == domainUrl }
        // A URL that is not in the list leaves the list untouched, but the probe result is still
        // returned.
        if (domainIndex >= 0) {
            when {
                // This case is checked before the general failure branch so that a lost connection
                // does not mark the domain unreachable.
                res.isReachable.not() && res.exceptionType == DomainProbeExceptionType.NO_INTERNET_CONNECTION -> {
                    System.currentTimeMillis().also {
                        AuthManager.userId.get().let { userId ->
                            AppLogger.debug("[NO_INTERNET] => " + "${domainUrl} @ ${it} by ${userId}")
                        }
                    }
                    domainList[domainIndex] = domainList[domainIndex].copy(
                        probeTimeStamp = res.probeTimestamp
                    )
                    if (isManualRetry) {
                        retryNeeded = true
                    }
                }
                res.isReachable.not() -> {
                    if (logFailures.not()) {
                        System.currentTimeMillis().also {
                            AuthManager.userId.get().let { userId ->
                                AppLogger.debug("[PROBE_FAIL] => " + "${domainUrl} @ ${it} by ${userId}")
                            }
                        }
                    }
                    domainList[domainIndex] = domainList[domainIndex].copy(
                        probeTimeStamp = res.probeTimestamp,
                        isReachable = false
                    )
                }
                logFailures -> {
                    domainList[domainIndex] = domainList[domainIndex].copy(
                        probeTimeStamp = res.probeTimestamp,
                        isReachable = false
                    )
                }
                else -> {
                    // A reachable result only refreshes the timestamp, and the entry keeps its
                    // earlier isReachable value.
                    domainList[domainIndex] = domainList[domainIndex].copy(
                        probeTimeStamp = res.probeTimestamp
                    )
                }
            }
        }
    }
    // A retry is started only after the lock has been released.
    if (retryNeeded.not()) {
        return res.isReachable
    }
    return scheduleRetry(domainUrl, logFailures)
}
