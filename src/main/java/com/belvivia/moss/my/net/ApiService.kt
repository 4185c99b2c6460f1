/*
 * Retrofit endpoints for posting feedback and terminating the user; each suspends and returns the
 * server's ApiResponse wrapper.
 */
package com.belvivia.moss.my.net

import com.belvivia.moss.my.model.TerminateUserReq
import com.belvivia.moss.sdk.model.req.Feedback
import com.belvivia.moss.sdk.model.res.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    /**
     * Paths are relative to the base URL the Retrofit instance was built with.
     */
    @POST("api/v1/feedback")
    suspend fun postFeedback(@Body feedback: Feedback):ApiResponse<Any>

    @POST("api/v1/user/terminate")
    suspend fun terminateUser(@Body req: TerminateUserReq):ApiResponse<Any>
}
