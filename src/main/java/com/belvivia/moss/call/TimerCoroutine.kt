/*
 * Runs a call timer while the given scope is active. Once a second it records elapsed milliseconds
 * on the activity and refreshes the duration text.
 */
package com.belvivia.moss.call

import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.sdk.util.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TimerCoroutine(private val activity: ConversationCallActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val startTime = System.currentTimeMillis()
        while (scope.isActive) {
            // Stored before the delay, so the text lags one tick. The first pass shows 0 one
            // second in.
            activity.callStartTime = System.currentTimeMillis() - startTime
            delay(1000)
            activity.lifecycleScope.launch {
                with(activity.binding) {
                    conversationCallDuration.text = TimeUtils.formatMilliseconds(activity.callStartTime)
                }
            }
        }
    }
}
