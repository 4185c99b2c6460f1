/*
 * Runs one of several callbacks for ConversationCallActivity, chosen by kind. They forward toggle
 * and join-room results to the activity's static handlers, blur the background or avatar image,
 * set the grid decoration's span count, or switch the camera between its two facing modes. value
 * is cast per kind, so it must match what that kind's caller passes.
 */
package com.belvivia.moss.call

import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import co.torvavel.model.RequestListener
import co.torvavel.settings.CameraInputSettingsUpdate
import co.torvavel.settings.FacingModeUpdate
import co.torvavel.settings.InputSettingsUpdate
import co.torvavel.settings.VideoMediaTrackSettingsUpdate
import com.belvivia.moss.base.util.ViewImageUtils
import com.belvivia.moss.call.telecom.CallTelecomManager
import app.call.manager.CallParamsHolder

class CallActionHandler(val activity: ConversationCallActivity, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> ConversationCallActivity.onToggleResult(activity, value as Boolean)
            1 -> {
                val drawable = value as Drawable
                // On API 31+ a RenderEffect blurs the view itself, using blurRadius on both axes
                // and mirrored edges, so the drawable is read only on the older path. That path
                // blurs a copy and shows it only if blurring succeeded.
                if (Build.VERSION.SDK_INT >= 31) {
                    val radius = activity.blurRadius
                    val effect = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.MIRROR)
                    activity.binding.backgroundBlur.setRenderEffect(effect)
                } else {
                    val blurred = ViewImageUtils.blurDrawable(activity, drawable)
                    if (blurred != null) {
                        activity.binding.backgroundBlur.setImageDrawable(blurred)
                    }
                }
            }
            2 -> {
                // Same as kind 1, but for the avatar view.
                val drawable = value as Drawable
                if (Build.VERSION.SDK_INT >= 31) {
                    val radius = activity.blurRadius
                    val effect = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.MIRROR)
                    activity.binding.avatarBlur.setRenderEffect(effect)
                } else {
                    val blurred = ViewImageUtils.blurDrawable(activity, drawable)
                    if (blurred != null) {
                        activity.binding.avatarBlur.setImageDrawable(blurred)
                    }
                }
            }
            // A null itemDecoration skips the update; kind 5 does the same.
            3 -> activity.itemDecoration?.spanCount = value as Int
            4 -> {
                val listener = value as RequestListener
                val viewModel = activity.viewModel
                // The facing mode flips between the two values and is stored on the view model
                // first, so updateInputs sends the new mode; listener receives the request result.
                viewModel.facingMode = when (viewModel.facingMode) {
                    FacingModeUpdate.user -> FacingModeUpdate.environment
                    FacingModeUpdate.environment -> FacingModeUpdate.user
                }
                viewModel.callClient.updateInputs(
                    InputSettingsUpdate(
                        CameraInputSettingsUpdate(
                            settings = VideoMediaTrackSettingsUpdate(facingMode = viewModel.facingMode)
                        )
                    ),
                    listener
                )
            }
            5 -> activity.itemDecoration?.spanCount = value as Int
            else -> {
                // CallStateCollector uses kind 6 here as its join-room callback; any kind above 5
                // reaches this branch.
                ConversationCallActivity.onJoinRoomResult(activity, value as Boolean)
            }
        }
    }
}
