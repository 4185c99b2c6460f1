/*
 * Routes call-control actions from the call adapter to the owning activity. Mic toggles and audio
 * device changes go to the activity's view model, reject ends the call, and answer sends an accept
 * command over CallSocket. For the camera, the permissions are checked first: the requested on/off
 * state is stored in activity.isInitialized. The toggle is applied only when nothing is missing;
 * otherwise a permission request is launched.
 */
package com.belvivia.moss.call

import app.call.adapter.ConversationCallActionListener as OnCallActionListener
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.belvivia.moss.call.model.ActionType
import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.call.model.ConversationCallAction
import com.belvivia.moss.call.ws.CallSocket
import com.belvivia.moss.sdk.util.L

class ConversationCallActionListener(
    private val activity: ConversationCallActivity,
) : OnCallActionListener {

    override fun onCallAction(action: ConversationCallAction) {
        when (action.action) {
            ActionType.MIC -> {
                activity.getViewModel().toggleMicInput(action.active)
            }

            ActionType.CAMERA -> {
                // Only request the permissions that are not granted yet
                val cameraPerms = mutableListOf(Manifest.permission.CAMERA).apply {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // devices check the camera alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        add(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }.map { Pair(it, ContextCompat.checkSelfPermission(activity, it)) }
                    .filter { it.second != PackageManager.PERMISSION_GRANTED }
                    .map { it.first }
                    .toTypedArray()
                // The state is set before either branch, so it is already on the activity when the
                // permission launcher starts.
                activity.isInitialized = action.active
                // For example, with the camera granted on API 30 the array is empty and the toggle
                // applies at once. If anything is missing, only a request is launched and the view
                // model is not called here.
                if (cameraPerms.isEmpty()) {
                    activity.getViewModel().toggleCamInput(activity.isInitialized)
                } else {
                    activity.secondPermissionLauncher.launch(cameraPerms)
                }
            }

            ActionType.SPEAKER -> {
                // With no action helper or no current device id, the speaker action does nothing.
                val deviceId = activity.actionHelper?.currentDeviceId ?: return
                activity.getViewModel().setAudioDevice(deviceId)
            }

            ActionType.REJECT -> {
                activity.finishCall("action reject")
            }

            ActionType.ANSWER -> {
                L.i("CallApp CallSocket from adapter answer type send accept call")
                // Only the accept command is sent, with the activity's common parameters. No local
                // call state changes in this branch.
                CallSocket.send(
                    cmd = CallCmd.AcceptCall,
                    params = activity.buildCommParams()
                )
            }
        }
    }
}
