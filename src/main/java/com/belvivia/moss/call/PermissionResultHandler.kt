/*
 * Handles multiple-permission results for ConversationCallActivity. Kind 0 gates the start of the
 * call on every permission being granted. Any other kind applies the activity's cameraEnabled flag
 * to camera input once everything is granted.
 */
package com.belvivia.moss.call

import androidx.activity.result.ActivityResultCallback
import com.belvivia.moss.base.util.ActivityUtils

class PermissionResultHandler(val activity: ConversationCallActivity, val kind: Int) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val map = result
        when (kind) {
            0 -> {
                // all() is true on an empty map, so a result with no entries counts as granted.
                if (map.values.all { it }) {
                    activity.onPermissionsGranted()
                } else {
                    // Only one dialog is shown, and its type depends on whether this is a video
                    // call.
                    ActivityUtils.showPermissionDialog(activity, if (activity.isVideoCall()) 1 else 3, null)
                }
            }
            else -> {
                if (map.values.all { it }) {
                    activity.viewModel.toggleCamInput(activity.cameraEnabled)
                } else {
                    // Camera and audio denials each get their own dialog; other denied permissions
                    // only block the toggle.
                    if (map.containsKey("android.permission.CAMERA")
                        && !map.getValue("android.permission.CAMERA")
                    ) {
                        ActivityUtils.showPermissionDialog(activity, 1, null)
                    }
                    if (map.containsKey("android.permission.RECORD_AUDIO")
                        && !map.getValue("android.permission.RECORD_AUDIO")
                    ) {
                        ActivityUtils.showPermissionDialog(activity, 3, null)
                    }
                }
            }
        }
    }
}
