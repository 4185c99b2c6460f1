package app.group.api

import com.belvivia.moss.base.data.BurnApiService
import com.belvivia.moss.sdk.net.http.BaseRepository

/**
 * Single shared repository supplying the BurnApiService used by the burn collectors.
 */
object BurnRepository: BaseRepository<BurnApiService>()
