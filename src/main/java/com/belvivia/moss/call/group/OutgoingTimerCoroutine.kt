/*
 * Releases the call's vibration once, then loops until cancelled, each second showing the elapsed
 * time in tvDuration and forwarding that text to pipListener when one is set.
 */
package com.belvivia.moss.call.group

import androidx.lifecycle.lifecycleScope
import app.bindings.OutgoingCallBinding
import com.belvivia.moss.call.telecom.CallVibration
import com.belvivia.moss.sdk.util.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

suspend fun CoroutineScope.outgoingTimer(fragment: OutgoingCallFragment, callId: String) {
    val startTime = System.currentTimeMillis()
    CallVibration.release(callId)

    // isActive belongs to the enclosing scope, so cancelling that scope ends the loop at the next
    // check or during delay.
    while (isActive) {
        val currentMillis = System.currentTimeMillis() - startTime
        delay(1000)
        fragment.lifecycleScope.launch {
            val binding = fragment.binding as OutgoingCallBinding
            // 必须回到主线程更新UI
            binding.tvDuration.text = TimeUtils.formatMilliseconds(currentMillis)
            fragment.pipListener?.showStatus(binding.tvDuration.text.toString())
        }
    }
}
