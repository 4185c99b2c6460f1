/*
 * Shared singleton whose apiServices map caches ApiService instances per base URL.
 */
package app.contact.join

import com.belvivia.moss.contact.data.ApiService
import com.belvivia.moss.sdk.net.http.BaseRepository

object ContactApiRepository : BaseRepository<ApiService>()
