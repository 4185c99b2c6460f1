/*
 * Declares the Retrofit calls for the authenticated API. getToken exchanges a TokenRequest body
 * for a token, and callers then pass that token in the Authorization header of getDomains and
 * sendReport.
 */
package com.dortevo.swipsdk.api

import com.dortevo.swipsdk.api.model.DomainsResponse
import com.dortevo.swipsdk.api.model.ReportRequest
import com.dortevo.swipsdk.api.model.ReportResponse
import com.dortevo.swipsdk.api.model.TokenRequest
import com.dortevo.swipsdk.api.model.TokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiInterface {
    /**
     * Each call returns Response, so HTTP error statuses come back as values to check rather than
     * as thrown exceptions.
     */
    @POST("auth/v1/token")
    @Headers("Content-Type: application/json")
    suspend fun getToken(@Body tokenRequest: TokenRequest): Response<TokenResponse>

    /**
     * apiToken is sent unchanged as the header value, so any scheme prefix must already be in the
     * string.
     */
    @GET("api/v1/domains")
    @Headers("Content-Type: application/json")
    suspend fun getDomains(@Header("Authorization") apiToken: String): Response<DomainsResponse>

    @POST("api/v1/report")
    @Headers("Content-Type: application/json")
    suspend fun sendReport(
        @Header("Authorization") apiToken: String,
        @Body reportRequest: ReportRequest
    ): Response<ReportResponse>
}
