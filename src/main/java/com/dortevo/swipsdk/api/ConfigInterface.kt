/*
 * Returns the config as a raw, unparsed ResponseBody, leaving decoding to the caller.
 */
package com.dortevo.swipsdk.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET

interface ConfigInterface {
    @GET("v2/ce.json")
    suspend fun getEncryptedConfig(): Response<ResponseBody>
}
