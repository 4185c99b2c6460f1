/*
 * Declares the Retrofit endpoints of the moments feature. The two square-feed reads and the
 * preview read return a Call, which does nothing until the caller executes or enqueues it. The
 * other methods suspend and hand back the decoded ApiResponse directly. Every method sends the
 * x-content-ek header, which is "v1" unless the caller passes another value. Query parameters
 * arrive as a string map, and each entry becomes one query pair. Post, reply and interaction ids
 * are put into the URL path, and Retrofit URL-encodes them there.
 */
package com.belvivia.moss.moments.data

import com.belvivia.moss.moments.model.MomentsInteractionsData
import com.belvivia.moss.moments.model.MomentsPostData
import com.belvivia.moss.moments.model.MomentsRepliesData
import com.belvivia.moss.moments.model.MomentsSquareData
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.model.req.MomentsRelationReq
import com.belvivia.moss.sdk.model.req.MomentsSettingReq
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.UserMomentsPreview
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Retrofit generates the implementation from these annotations. On the square feed and target-user
 * reads, a null LocalCache value makes Retrofit leave that header out, while the preview read
 * always needs a value. For the suspend methods, a non-2xx status is thrown as an HttpException
 * rather than returned. The delete, relation-sync and settings calls declare a nullable result, so
 * a successful response with no body gives null instead of failing. Each path starts with a slash,
 * so it is resolved from the host of the base URL, and any path on that base URL is dropped.
 */
interface ApiService {

    /**
     * 同步获取朋友圈广场的帖子列表
     */
    @GET("/v1/moments/square/feed")
    fun fetchMomentsList(
        @QueryMap req: Map<String, String>,
        @Header("LocalCache") cache: String?,
        @Header("x-content-ek") isCrypto: String = "v1"
    ): Call<ApiResponse<MomentsSquareData>>

    /**
     * 获取用户的朋友圈预览
     */
    @GET("/v1/moments/preview")
    fun fetchUserMomentsPreview(
        @QueryMap req: Map<String, String>,
        @Header("LocalCache") cache: String,
        @Header("x-content-ek") isCrypto: String = "v1"
    ): Call<ApiResponse<UserMomentsPreview>>

    /**
     * 获取指定用户的朋友圈
     */
    @GET("/v1/moments/square/user")
    fun fetchTargetUserMomentsList(
        @QueryMap req: Map<String, String>,
        @Header("LocalCache") cache: String?,
        @Header("x-content-ek") isCrypto: String = "v1"
    ): Call<ApiResponse<MomentsSquareData>>

    //====================================异步请求====================================//
    /**
     * 我的朋友圈 -- 发朋友圈
     */
    @POST("/v1/moments/posts")
    suspend fun postMoments(
        @Body body: CreateMomentsReq,
        @Header("x-content-ek") isCrypto: String = "v1"

    ): ApiResponse<MomentsPostData>

    /**
     * 我的朋友圈 -- 拉取单条朋友圈信息。
     */
    @GET("/v1/moments/posts/{postId}")
    suspend fun requestMomentsDetails(
        @Path("postId") postId: String,
        @Header("x-content-ek") isCrypto: String = "v1"
    ): ApiResponse<MomentsPostData>

    /**
     * 我的朋友圈 -- 删除朋友圈
     */
    @DELETE("/v1/moments/posts/{postId}")
    suspend fun deleteMomentsPost(
        @Path("postId") postId: String,
        @Header("x-content-ek") isCrypto: String = "v1"
    ): ApiResponse<Any>?

    /**
     * 我的朋友圈 -- 拉取朋友圈的回复信息。
     */
    @GET("/v1/moments/posts/interactions/{postId}")
    suspend fun requestMomentsReplies(
        @Path("postId") postId: String,
        @QueryMap req: Map<String, String>,
        @Header("x-content-ek") isCrypto: String = "v1"
    ): ApiResponse<MomentsRepliesData>

    /**
     * 我的朋友圈 -- 对朋友圈进行互动
     */
    @POST("/v1/moments/posts/interactions/{postId}")
    suspend fun interactionsMomentsPost(
        @Path("postId") postId: String,
        @Body body: CreateMomentsReq,
        @Header("x-content-ek") isCrypto: String = "v1"
    ): ApiResponse<MomentsInteractionsData>

    /**
     * 我的朋友圈 -- 对评论进行回复
     */
    @POST("/v1/moments/posts/interactions/{postId}/{replyId}")
    suspend fun interactionsMomentsReplyPost(
        @Path("postId") postId: String,
        @Path("replyId") replyId: String,
        @Body body: CreateMomentsReq,
        @Header("x-content-ek") isCrypto: String = "v1"
    ): ApiResponse<MomentsInteractionsData>

    /**
     * 我的朋友圈 -- 删除指定的朋友圈互动
     */
    @DELETE("/v1/moments/posts/interactions/{interactionId}")
    suspend fun deleteMomentsPostInteractions(
        @Path("interactionId") interactionId: String,
        @Header("x-content-ek") isCrypto: String = "v1"
    ): ApiResponse<Any>?

    /**
     * 同步朋友圈隐私关系列表。
     */
    @POST("/v1/moments/privacy/relations")
    suspend fun syncMomentsRelation(
        @Body body: MomentsRelationReq,
        @Header("x-content-ek") isCrypto: String = "v1"
    ): ApiResponse<Any>?


    /**
     * 更新朋友圈隐私设置。
     */
    @POST("/v1/moments/privacy/settings")
    suspend fun updateMomentsSettings(
        @Body body: MomentsSettingReq,
        @Header("x-content-ek") isCrypto: String = "v1"
    ): ApiResponse<Any>?
}
