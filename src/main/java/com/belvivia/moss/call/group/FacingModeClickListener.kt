/*
 * Handles clicks on the outgoing call screen. Type 0 flips the camera between user and environment
 * facing, sends the new facing mode to the call client, and then sets mirroring on every local
 * video surface to match. Any other type opens the member selector.
 */
package com.belvivia.moss.call.group

import android.view.View
import co.torvavel.settings.CameraInputSettingsUpdate
import co.torvavel.settings.FacingModeUpdate
import co.torvavel.settings.InputSettingsUpdate
import co.torvavel.settings.VideoMediaTrackSettingsUpdate
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.call.group.vm.OutgoingCallVM

class FacingModeClickListener(
    val fragment: OutgoingCallFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {
            0 -> {
                val vm = (fragment.viewModel as OutgoingCallVM)
                // The when covers both facing modes, so each click alternates between them. The
                // view model is updated first because updateInputs reads the new value from it.
                vm.facingMode = when (vm.facingMode) {
                    FacingModeUpdate.user -> FacingModeUpdate.environment
                    FacingModeUpdate.environment -> FacingModeUpdate.user
                }

                // Only the camera's facing mode is set in this update.
                vm.callClient.updateInputs(
                    InputSettingsUpdate(
                        CameraInputSettingsUpdate(
                            settings = VideoMediaTrackSettingsUpdate(facingMode = vm.facingMode)
                        )
                    )
                )
                val cur = UserManager.getCurrentUser()?.pubkey
                when (vm.facingMode) {
                    FacingModeUpdate.user -> {
                        // With user facing, a call tile is mirrored only when its pubkey equals
                        // the current user's pubkey.
                        fragment.selfCall?.setMirror(fragment.selfCall?.dto?.pubkey == cur)
                        fragment.callerCall?.setMirror(fragment.callerCall?.dto?.pubkey == cur)
                        fragment.binding.localVideoView.setMirror(true)

                        fragment.calleeAdapter?.updateMirror(true)
                    }

                    FacingModeUpdate.environment -> {
                        // With environment facing, no surface is mirrored.
                        fragment.selfCall?.setMirror(false)
                        fragment.callerCall?.setMirror(false)
                        fragment.binding.localVideoView.setMirror(false)
                        fragment.calleeAdapter?.updateMirror(false)
                    }
                }
            }

            else -> fragment.openMemberSelector()
        }
    }
}
