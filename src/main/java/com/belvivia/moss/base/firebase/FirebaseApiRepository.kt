/*
 * Turns push-mute and push-message requests into cold flows. Each collection builds a new request
 * object, whose collect emits the server result into that flow.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.base.firebase.model.PushMessage
import com.belvivia.moss.base.firebase.model.PushMute
import com.belvivia.moss.sdk.net.http.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object FirebaseApiRepository: BaseRepository<ApiService>() {

    fun pushMuteFlow(mute: PushMute): Flow<Any> = flow { PushMuteFlow(mute).collect(this) }

    fun pushMessageFlow(message: PushMessage): Flow<Any> = flow { PushMessageFlow(message).collect(this) }
}
