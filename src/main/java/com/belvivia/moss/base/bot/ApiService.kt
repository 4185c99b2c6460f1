package com.belvivia.moss.base.bot

import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.BotProfile
import com.belvivia.moss.sdk.model.res.FetchEventsRequest
import com.belvivia.moss.sdk.model.res.GroupAdminKeyResult
import com.belvivia.moss.sdk.model.res.GroupGenerateKeyResult
import com.belvivia.moss.sdk.nostr.model.Event
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {

    @POST("v2/ws/query")
    suspend fun fetchEvents(@Body body: FetchEventsRequest): ApiResponse<List<Event>>?

    @GET("api/v1/group/admin-keys/all")
    suspend fun getGroupAdminKeys(): ApiResponse<GroupAdminKeyResult>?

    @GET("api/v1/group/keys/all")
    suspend fun getGroupGenerateKeys(): ApiResponse<GroupGenerateKeyResult>?

    @GET("api/v1/group/bot")
    suspend fun getBotProfile(): ApiResponse<BotProfile>?
}
