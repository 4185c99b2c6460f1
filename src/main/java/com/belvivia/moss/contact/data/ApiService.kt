/*
 * Declares the Retrofit endpoints for contact ordering and group joining; each call suspends and
 * returns its payload inside ApiResponse. Group calls put groupId into the URL path, and the
 * QueryMap calls turn each map entry into a query parameter, so an empty map sends none.
 */
package com.belvivia.moss.contact.data

import com.belvivia.moss.sdk.model.req.ContactOrder
import com.belvivia.moss.sdk.model.req.HandleJoinRequestsReq
import com.belvivia.moss.sdk.model.req.JoinGroupReq
import com.belvivia.moss.sdk.model.req.UploadJoinKeyReq
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.ContactOrderRes
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.model.res.GroupGenerate
import com.belvivia.moss.sdk.model.res.JoinGroupRes
import com.belvivia.moss.sdk.model.res.JoinRequestsRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ApiService {
    // 翻译
    @POST("/api/v1/translateProcess/{language}")
    suspend fun contactOrder(
        @Path("language") languageCode: String,
        @Body body: ContactOrder
    ): ApiResponse<ContactOrderRes>

    /**
     * These group endpoints cover joining, uploading a join key, and listing and handling a
     * group's pending join requests.
     */
    @POST("/v1/groups/{groupId}/member/join")
    suspend fun joinGroup(
        @Path("groupId") groupId: String,
        @Body req: JoinGroupReq
    ): ApiResponse<JoinGroupRes>

    @POST("/v1/groups/{groupId}/member/join/genkey")
    suspend fun uploadJoinKey(
        @Path("groupId") groupId: String,
        @Body req: UploadJoinKeyReq
    ): ApiResponse<GroupCreateRes>

    @GET("/v1/groups/{groupId}/joinRequests")
    suspend fun joinRequests(
        @Path("groupId") groupId: String,
        @QueryMap map: Map<String, Int>
    ): ApiResponse<JoinRequestsRes>

    @POST("v1/groups/{groupId}/joinRequests/handle")
    suspend fun handleJoinRequests(
        @Path("groupId") groupId: String,
        @Body req: HandleJoinRequestsReq
    ): ApiResponse<GroupCreateRes>

    /**
     * Takes no path parameter; the group is identified only through the query map.
     */
    @GET("/api/v1/group/join")
    suspend fun groupState(
        @QueryMap map: Map<String, String>
    ): ApiResponse<GroupGenerate>

}
