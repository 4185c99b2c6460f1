/*
 * Declares Retrofit POST endpoints for push features. Each one sends its model as the JSON body,
 * suspends until the reply arrives and returns an ApiResponse<Any>.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.base.firebase.model.PushMessage
import com.belvivia.moss.base.firebase.model.PushMute
import com.belvivia.moss.base.firebase.model.PushToken
import com.belvivia.moss.sdk.model.res.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("pushMessage")
    suspend fun pushMessage(@Body message: PushMessage): ApiResponse<Any>
    /**
     * Token updates go through the user profile upsert path.
     */
    @POST("upsertUserProfile")
    suspend fun updateToken(@Body token: PushToken): ApiResponse<Any>
    @POST("upsertMute")
    suspend fun mute(@Body mute: PushMute): ApiResponse<Any>
    @POST("deleteToken")
    suspend fun deleteToken(@Body token: PushToken): ApiResponse<Any>
}
