/*
 * Fetches the domain list and posts problem-domain reports through a Retrofit API built from
 * HttpClients.imageRetrofit, sending the token from AuthManager.getAuthToken() with each request.
 * Both methods follow the same path: build the API, make the call, check the HTTP status, then map
 * the result. runCatching turns every thrown exception into a failed Result, so callers never see
 * a throw.
 */
package com.dortevo.swipsdk.api.repository

import app.domain.probe.DomainRepository
import app.network2.AppLogger
import app.network2.LogLevel
import app.network3.HttpClients
import com.dortevo.swipsdk.api.ApiInterface
import com.dortevo.swipsdk.api.model.ReportRequest
import com.dortevo.swipsdk.api.model.SwipDomain
import com.dortevo.swipsdk.auth.AuthManager
import com.dortevo.swipsdk.util.exception.NotInitializedException
import com.dortevo.swipsdk.util.exception.SwipInternalException
import com.dortevo.swipsdk.util.exception.SwipInternalExceptionType
import java.time.Instant

/**
 * Implementation of the [DomainRepository] interface for fetching domains from the API.
 */
internal class DomainRepositoryImpl : DomainRepository {

    /**
     * Fetches a list of domains from the remote API.
     *
     * @return A [Result] containing a list of [SwipDomain] objects or an exception if the request fails.
     */
    override suspend fun fetchDomains(): Result<List<SwipDomain>> {
        return runCatching {
            // The not-initialized exception thrown inside this try is also caught below, so it
            // reaches the caller as an API_EXCEPTION.
            val response = try {
                (HttpClients.imageRetrofit?.create(ApiInterface::class.java) ?: run {
                    AppLogger.log(null, LogLevel.FATAl, "Api Retrofit is not initialized", null)
                    throw NotInitializedException()
                }).getDomains(AuthManager.getAuthToken())
            } catch (e: Exception) {
                throw SwipInternalException("API FAIL => ${e.message}", SwipInternalExceptionType.API_EXCEPTION)
            }

            // Any status outside 2xx fails here: 401 becomes AUTH_EXCEPTION, and any other status,
            // such as 500, becomes API_EXCEPTION.
            if (!response.raw().isSuccessful)
                throw SwipInternalException(
                    "API FAIL => ${response.raw().request.url}(${response.code()})",
                    if (response.code() == 401) SwipInternalExceptionType.AUTH_EXCEPTION else SwipInternalExceptionType.API_EXCEPTION
                )

            // A missing body or missing domains list raises EMPTY_RESPONSE_EXCEPTION, but an empty
            // list succeeds with no domains.
            response.body()?.domains?.map {
                // Every domain gets the same response timestamp, which is parsed again for each
                // element.
                val createdTimeStamp = response.body()?.timestamp?.let { ts ->
                    try {
                        // Instant.parse accepts only ISO-8601 instants ending in Z; any other form
                        // falls back to the current time.
                        Instant.parse(ts).toEpochMilli()
                    } catch (_: Exception) {
                        Instant.now().toEpochMilli()
                    }
                } ?: Instant.now().toEpochMilli()

                // New domains start as reachable and unreported, with the probe time set to the
                // fetch time.
                SwipDomain(
                    domainUrl = it,
                    fetchTimeStamp = createdTimeStamp,
                    probeTimeStamp = Instant.now().toEpochMilli(),
                    isReachable = true,
                    isReported = false
                )
            } ?: throw SwipInternalException(
                "API EMPTY => ${response.raw().request.url}(${response.code()})",
                SwipInternalExceptionType.EMPTY_RESPONSE_EXCEPTION
            )
        }
    }

    /**
     * Sends a report listing problematic domains to the API.
     *
     * @param domainUrls A list of domain URLs identified as encountering issues.
     * @return A [Result] representing whether the request was successful or failed.
     */
    override suspend fun reportProblematicDomains(domainUrls: List<String>): Result<Unit> {
        // Success returns Result.success(Unit), and any response body is ignored.
        return runCatching {
            val response = try {
                (HttpClients.imageRetrofit?.create(ApiInterface::class.java) ?: run {
                    AppLogger.log(null, LogLevel.FATAl, "Api Retrofit is not initialized", null)
                    throw NotInitializedException()
                }).sendReport(AuthManager.getAuthToken(), ReportRequest(domainUrls))
            } catch (e: Exception) {
                throw SwipInternalException("API FAIL => ${e.message}", SwipInternalExceptionType.API_EXCEPTION)
            }

            // Status mapping is the same as in fetchDomains: 401 becomes AUTH_EXCEPTION, and every
            // other failure becomes API_EXCEPTION.
            if (!response.raw().isSuccessful)
                throw SwipInternalException(
                    "API FAIL => ${response.raw().request.url}(${response.code()})",
                    if (response.code() == 401) SwipInternalExceptionType.AUTH_EXCEPTION else SwipInternalExceptionType.API_EXCEPTION
                )
        }
    }
}
