/*
 * Shared BaseRepository for ApiService whose apiServices map emitUpgrade uses as a per-base-URL
 * cache.
 */
package app.upgrade

import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.toolkit.data.ApiService

object ToolkitRepository : BaseRepository<ApiService>()
