/*
 * Starts push-notification requests (mute settings, chat messages, token updates and token
 * deletion) in the background, so each call returns at once with no result. Every call launches
 * its own coroutine on one shared IO scope. For mute, sendMessage and updateToken, catchApiError
 * sends errors to the log, and success only writes a debug line. mute and sendMessage skip chats
 * whose chatId equals the current user's pubkey.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.base.firebase.model.PushMessage
import com.belvivia.moss.base.firebase.model.PushMute
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

object FirebaseManager {
    /**
     * Created on first use and shared by all calls; coroutines run on the IO pool, so requests may
     * finish in any order.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    fun mute(mute: PushMute) {
        // With no current user the right side is null, so this returns early only if chatId is
        // also null.
        if (mute.chatId == UserManager.getCurrentUser()?.pubkey) {
            return
        }
        scope.launch {
            FirebaseApiRepository.pushMuteFlow(mute).flowOn(Dispatchers.IO)
                .catchApiError {
                    L.e(it)
                }
                .collect {
                    L.d("mute")
                }
        }
    }

    fun sendMessage(message: PushMessage) {
        if (message.chatId == UserManager.getCurrentUser()?.pubkey) {
            return
        }
        // Keeps the first 32 characters; a 40-character name keeps indices 0 to 31. The caller's
        // message object is changed in place.
        if (message.username.length > 32) {
            message.username = message.username.substring(0, 32)
        }
        // A null event counts as length 0 and is kept; an event longer than the remote-configured
        // limit is dropped whole rather than cut.
        if ((message.event?.length
                ?: 0) > RemoteConfigUtils.getChatConfig().notificationEventJsonStringLimit
        ) {
            message.event = null
        }
        scope.launch {
            FirebaseApiRepository.pushMessageFlow(message).flowOn(Dispatchers.IO)
                .catchApiError {
                    L.e(it)
                }
                .collect {
                    L.d("send firebase message")
                }
        }
    }

    fun updateToken(token: String) {
        scope.launch {
            // Re-emits every item PushTokenFlow produces into a flow typed Any.
            flow<Any> { PushTokenFlow(token).collect(this) }.flowOn(Dispatchers.IO)
                .catchApiError {
                    L.e(it)
                }
                .collect {
                    L.d("update firebase token")
                }
        }
    }

    fun deleteToken(token: String?) {
        scope.launch {
            // A null token is passed on as is, and no catchApiError wraps this call.
            DeleteTokenCoroutine(token)
        }
    }

}
