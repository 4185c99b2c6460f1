/*
 * Declares the Retrofit upload endpoints, all on the api/v1/upload path: a multipart POST for file
 * parts, and two GETs that look up a stored file by path or by content hash.
 */
package com.belvivia.moss.media_preview.filetrasnfer

import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.FileUploadRes
import com.belvivia.moss.sdk.model.res.FileUrlRes
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {

    @Multipart
    @POST("api/v1/upload")
    suspend fun uploadFile(
        @Part file: List<MultipartBody.Part>
    ): ApiResponse<FileUploadRes>

    /**
     * 获取文件路径
     */
    @GET("api/v1/upload")
    suspend fun getFileUrl(
        @Query("filePath") filePath: String,
    ): ApiResponse<FileUrlRes>

    /**
     * uploadFileCoroutine treats a 0 code from this lookup as the file already being stored, and
     * then sends no bytes.
     */
    @GET("api/v1/upload")
    suspend fun getUploadFileInfo(
        @Query("fileHash") fileHash: String
    ): ApiResponse<FileUrlRes>

}
