package com.belvivia.moss.base.firebase

import com.belvivia.moss.sdk.net.http.BaseRepository

/**
 * Holds the apiServices cache, keyed by base URL, that the push flows share.
 */
object FirebaseApiRepository: BaseRepository<ApiService>()
