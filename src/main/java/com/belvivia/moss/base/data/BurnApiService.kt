/*
 * Two suspending Retrofit POST calls send their request objects as bodies, and both yield
 * ApiResponse<BurnRes>.
 */
package com.belvivia.moss.base.data

import com.belvivia.moss.sdk.model.req.BurnOpenReq
import com.belvivia.moss.sdk.model.req.BurnStatusReq
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.BurnRes
import retrofit2.http.Body
import retrofit2.http.POST

interface BurnApiService {

    /**
     * Without a leading slash, this path resolves relative to the base URL's path.
     */
    @POST("api/v1/dismsg/status") 
    suspend fun burnStatus(@Body body: BurnStatusReq): ApiResponse<BurnRes>

    @POST("api/v1/dismsg/open") 
    suspend fun burnOpen(@Body body: BurnOpenReq): ApiResponse<BurnRes>

}
