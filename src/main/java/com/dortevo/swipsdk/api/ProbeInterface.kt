/*
 * Health check whose Response<Unit> keeps only the status and headers, with no parsed body.
 */
package com.dortevo.swipsdk.api

import retrofit2.Response
import retrofit2.http.GET

interface ProbeInterface {
    @GET("health")
    suspend fun checkApiHealth(): Response<Unit>
}
