package com.belvivia.moss.media_preview.uploader

import com.belvivia.moss.media_preview.filetrasnfer.ApiService
import com.belvivia.moss.sdk.net.http.BaseRepository

/**
 * Looks up server-side upload information by key; the key may be null.
 */
object UploadInfoRepository : BaseRepository<ApiService>() {

    suspend fun fetchUploadFileInfo(key: String?) = getService(baseUrl).getUploadFileInfo(key)
}
