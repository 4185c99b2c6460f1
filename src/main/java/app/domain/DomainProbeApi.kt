/*
 * Declares a suspending domain health check and a current-domain lookup.
 */
package app.domain

interface DomainProbeApi {
    suspend fun domainHealthCheck(domainUrl: String, forceRetry: Boolean = false, logFailures: Boolean = true): Any?
    fun getCurrentActiveDomain(): String?
}
