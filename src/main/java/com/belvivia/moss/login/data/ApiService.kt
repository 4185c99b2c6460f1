/*
 * Declares the Retrofit endpoint that posts to register_user and returns a generic ApiResponse.
 */
package com.belvivia.moss.login.data

import com.belvivia.moss.sdk.model.res.ApiResponse
import retrofit2.http.POST

interface ApiService {

    @POST("register_user")
    suspend fun registerUser(): ApiResponse<Any>
}
