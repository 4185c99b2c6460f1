/*
 * Provides one shared BaseRepository instance typed to ApiService and adds nothing of its own.
 */
package app.login

import com.belvivia.moss.login.data.ApiService
import com.belvivia.moss.sdk.net.http.BaseRepository

object LoginRepository : BaseRepository<ApiService>()
