/*
 * Runs on each value emitted by the signup flow and ignores the value itself. It identifies the
 * user for analytics and records a successful signup duration event.
 */
package com.belvivia.moss.login.vm

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.EventTracker
import kotlinx.coroutines.flow.FlowCollector

class RegisterSignupCollector<T>(
    private val startTime: Long,
    private val user: User
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        MossSdk.identifyAnalytics(user.pubkey, user.showName, false)
        EventTracker.trackDurationEvent(
            EventTracker.Event.AppSignup, startTime, true,
            mapOf("pubkey" to user.pubkey)
        )
    }
}
