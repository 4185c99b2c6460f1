/*
 * Before signing, reads the metric list from the execution context, keeps metrics whose names have
 * at most two characters, and joins them into an "m/" string. The string is capped at 1024 bytes
 * and appended to the User-Agent header on a rebuilt request. With no metrics set, or none kept,
 * the original request is returned unchanged.
 */
package metrics2

import aws.smithy.kotlin.runtime.client.Interceptor
import aws.smithy.kotlin.runtime.client.ProtocolRequestInterceptorContext
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.http.request.toBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.telemetry.logging.logger
import metrics.Metric
import metrics.metricsKey
import kotlin.coroutines.coroutineContext

/**
 * Appends the accepted business metrics to the User-Agent header.
 * Metrics whose name is longer than two characters are dropped.
 */
internal class BusinessMetricsInterceptor : Interceptor<Any, Any, HttpRequest, HttpResponse> {
    /**
     * The limit counts bytes of the encoded text, not characters.
     */
    private val maxTextLength = 1024

    override suspend fun modifyBeforeSigning(context: ProtocolRequestInterceptorContext<Any, HttpRequest>): HttpRequest {
        val logger = coroutineContext.logger<BusinessMetricsInterceptor>()
        val metrics = context.executionContext.getOrNull(metricsKey) ?: return context.protocolRequest

        val acceptedMetrics = mutableListOf<Metric>()
        metrics.forEach {
            // Names of length 0 to 2 pass; "A1" is kept and "ABC" is dropped with a warning.
            if (it.name.length > 2) {
                logger.warn { "Excluding metric ${it.name} due breaching metric length requirements." }
            } else {
                acceptedMetrics += it
            }
        }

        // Two metrics serializing to A and B give "m/A,B"; an empty list gives "".
        var encodeMetricsString = if (acceptedMetrics.isEmpty()) "" else acceptedMetrics.joinToString(separator = ",", prefix = "m/") { "${it.serialize()}" }
        val metricsByteArray = encodeMetricsString.toByteArray()
        // Truncation cuts at the last comma within the first 1024 bytes and drops the partial
        // metric; 1030 bytes with that comma at byte 1020 keep bytes 0 to 1019.
        if (metricsByteArray.size > maxTextLength) {
            val truncatedEncodedMetricsByteArray = metricsByteArray.copyOfRange(0, maxTextLength)
            val index = truncatedEncodedMetricsByteArray.lastIndexOf(','.code.toByte())
            if (index != -1) {
                encodeMetricsString = metricsByteArray.decodeToString(startIndex = 0, endIndex = index, throwOnInvalidSequence = true)
            } else {
                // No comma in the first 1024 bytes means a single entry is over the limit, and the
                // request fails with IllegalStateException.
                error("Business metrics are incorrectly formatted: $encodeMetricsString")
            }
        }

        if (encodeMetricsString.isEmpty()) return context.protocolRequest
        val userAgent = context.protocolRequest.headers["User-Agent"]
        return context.protocolRequest.toBuilder().apply {
            // The metrics text is appended after the existing User-Agent value, separated by a
            // space, or used alone when there is no User-Agent value.
            headers["User-Agent"] = if (userAgent == null) encodeMetricsString else "$userAgent $encodeMetricsString"
        }.build()
    }
}
