/*
 * Holds the base-URL keyed ApiService cache used by the conversation flows.
 */
package app.conversation

import com.belvivia.moss.home.data.ApiService
import com.belvivia.moss.sdk.net.http.BaseRepository

object ConversationRepository : BaseRepository<ApiService>()
