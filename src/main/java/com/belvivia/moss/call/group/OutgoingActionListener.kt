/*
 * Turns taps on call action buttons into effects on the outgoing call: microphone and camera
 * toggles reach the view model's call client, speaker changes route audio, and reject hangs up
 * through the fragment. fragment.viewModel and fragment.binding are cast to the outgoing-call
 * types, so the fragment must hold those or the cast throws.
 */
package com.belvivia.moss.call.group

import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.call.group.vm.OutgoingCallVM
import com.belvivia.moss.call.model.ActionType
import com.belvivia.moss.call.model.ConversationCallAction
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.call.telecom.CallTelecomManager
import app.daily.state.RequestResultLogger
import app.call.adapter.ConversationCallActionListener
import app.bindings.OutgoingCallBinding

class OutgoingActionListener(
    private val fragment: OutgoingCallFragment,
) : ConversationCallActionListener {
    override fun onCallAction(action: ConversationCallAction) {
        when (action.action) {
            ActionType.MIC -> {
                (fragment.viewModel as OutgoingCallVM).apply {
                    // Input and publishing are set from the same flag so the two stay in step.
                    this.callClient.setInputsEnabled(microphone = action.active)
                    this.callClient.setIsPublishing(microphone = action.active)
                }
            }

            ActionType.CAMERA -> {
                // The camera-off cover is shown exactly when the action is inactive.
                ViewUtils.setVisible((fragment.binding as OutgoingCallBinding).calleeView.binding.cameraOffCover, !action.active)
                (fragment.viewModel as OutgoingCallVM).apply {
                    this.callClient.setInputsEnabled(action.active)
                    this.callClient.setIsPublishing(action.active)
                }
            }

            ActionType.SPEAKER -> {
                (fragment.viewModel as OutgoingCallVM).apply {
                    val deviceId = action.audioEndpointDeviceId
                    L.d("CallApp DailyLog OutgoingCall switchSpeaker() setAudioDevice deviceId: $deviceId")
                    // apply is inline, so this return leaves onCallAction: with no device id
                    // nothing is switched and only the log above is written.
                    deviceId ?: return
                    // The call client's audio device is switched before the telecom endpoint, so
                    // both point at the same device id.
                    this.callClient.setAudioDevice(deviceId, RequestResultLogger(3))
                    CallTelecomManager.setAudioEndpoint(deviceId)
                }
            }

            ActionType.REJECT -> {
                fragment.hangup("OutgoingCallFragment user reject!")
            }

            ActionType.ANSWER -> {}
        }
    }
}
