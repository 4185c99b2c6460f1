package com.belvivia.moss.toolkit.data

import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.AppUpgrade
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Toolkit requests to the app server.
 */
interface ApiService {
    /** The upgrade notice for this app version, in the given language. */
    @GET("api/v1/upgrade")
    suspend fun upgrade(@Query("lang") lang: String): ApiResponse<AppUpgrade?>
}
