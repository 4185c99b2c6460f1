/*
 * Probes one base URL through its health endpoint and packs the outcome into a
 * DomainProbeResponse: reachability, elapsed milliseconds, error type and message, and the
 * finishing timestamp. Any 2xx response, and any 400 to 599 status, counts as reachable. A 1xx or
 * 3xx response counts as unreachable but carries no error. A thrown exception leaves responseTime
 * null and is classified by toProbeException.
 */
package app.domain.probe

import app.network3.HttpClients
import com.dortevo.swipsdk.api.model.DomainProbeResponse
import com.dortevo.swipsdk.util.exception.DomainProbeException
import com.dortevo.swipsdk.util.exception.toProbeException
import java.time.Instant

suspend fun checkDomain(url: String): DomainProbeResponse {
    val startTime = System.currentTimeMillis()
    var responseTime: Long? = null
    var isSuccess = false
    var domainProbeException: DomainProbeException? = null

    try {
        val response = HttpClients.createProbeService(url).checkApiHealth()
        responseTime = System.currentTimeMillis() - startTime
        // Reachable when the response is successful or carries a 4xx/5xx status
        isSuccess = response.raw().isSuccessful || response.raw().code in 400..599

    } catch (e: Exception) {
        // Classify the failure
        domainProbeException = e.toProbeException()
        isSuccess = false
    }

    return DomainProbeResponse(
        url,
        isSuccess,
        responseTime,
        domainProbeException?.type,
        domainProbeException?.message,
        Instant.now().toEpochMilli()
    )
}
