/*
 * Receives Firebase pushes and hands each payload, as JSON, to MessageReceivedCoroutine on an IO
 * coroutine. Between onCreate and onDestroy it listens to UserManager to toggle a flag that drops
 * incoming pushes while it is set. When NostrClient is not alive, it restarts the group
 * subscription for the current user before launching the parse.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.base.manager.GroupOperateManager
import com.belvivia.moss.base.manager.UserChangeListener
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationService : FirebaseMessagingService() {
    /**
     * True from an onAdminAdded callback until onAdminRemoved; it starts false, so pushes are
     * handled by default.
     */
    private var signedOut = false
    private val userListener = object : UserChangeListener{
        override fun onAdminAdded(user: User) {
            signedOut = true
        }

        override fun onAdminRemoved(user: User) {
            signedOut = false
        }
    }
    private val scope = CoroutineScope(Dispatchers.IO)
    override fun onCreate() {
        super.onCreate()
        // Registered here and removed in onDestroy, so UserManager holds the listener only while
        // the service exists.
        UserManager.listeners.add(userListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        UserManager.listeners.remove(userListener)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        if(!signedOut){
            val json = message.data.toJson()
            L.d("onMessageReceived $json")
            if(!NostrClient.isAlive()){
                UserManager.getCurrentUser()?.let { user ->
                    GroupOperateManager.startSubscription(user, false)
                }
            }
            scope.launch {
                MessageReceivedCoroutine(json)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        L.d(token)
    }
}
