/*
 * Exposes a chat's burn time-to-live setting as a cold flow that calls burnConfigFlow with the
 * request on each collection.
 */
package api

import app.conversation.burnConfigFlow
import com.belvivia.moss.sdk.model.req.BurnConfigReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Burn time-to-live settings of a chat. */
object BurnConfigApi {

    fun setBurnConfig(request: BurnConfigReq): Flow<Any> = flow { burnConfigFlow(request) }
}
