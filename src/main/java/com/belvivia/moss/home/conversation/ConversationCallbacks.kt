/*
 * Adapts a conversation screen's layout to window insets and handles fragment results, with `mode`
 * choosing the behaviour in both callbacks. In each branch `owner` is cast to a concrete fragment
 * type, so `mode` must match the fragment it is paired with, or the cast throws
 * `ClassCastException`. The inset path sizes a bottom view from the bottom inset and returns the
 * insets unchanged, so they are not consumed. The result path either sends a recorded voice clip
 * to the view model or opens the group call screen.
 */
package com.belvivia.moss.home.conversation

import android.os.Bundle
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.xiaojinzi.component.impl.Router
import base.BaseConversationFragment
import java.io.File
import orzs.faawt.ckj_20260322175801.R

/**
 * ConversationFragment / TeamConversationFragment 向けのインセット処理とフラグメント結果処理。
 * インセット: mode 0 は ConversationFragment、それ以外は TeamConversationFragment。
 * 結果: mode 1 は VoiceFragment の録音結果、それ以外はグループ通話への参加確認。
 */
class ConversationCallbacks(
    val owner: BaseConversationFragment<*, *>,
    val mode: Int,
) : androidx.core.view.OnApplyWindowInsetsListener, androidx.fragment.app.FragmentResultListener {

    override fun onApplyWindowInsets(
        v: android.view.View,
        insets: androidx.core.view.WindowInsetsCompat,
    ): androidx.core.view.WindowInsetsCompat {
        return when (mode) {
            0 -> {
                val fragment = owner as ConversationFragment
                // 519: status bars | navigation bars | caption bar | system overlays
                val systemBarInsets = insets.getInsets(519)
                // Only the bottom edge is used; ConversationFragment also stores it in
                // `inputBarHeight` for its own layout code.
                val inputViewHeight = systemBarInsets.bottom
                fragment.inputBarHeight = inputViewHeight
                val view = fragment.binding.overlayView
                val layoutParams =
                    view.layoutParams as android.view.ViewGroup.MarginLayoutParams
                // A zero bottom inset still gives a 1 dp height, so the overlay never has zero
                // height; for example, a 48 px inset sets 48 px.
                layoutParams.height =
                    if (inputViewHeight == 0) com.belvivia.moss.base.util.DisplayUnits.dpToPx(1) else inputViewHeight
                view.layoutParams = layoutParams
                insets
            }
            else -> {
                // Same sizing rule as mode 0, applied to `teamBottom`, but no height is stored on
                // the fragment.
                val fragment = owner as TeamConversationFragment
                // 519: status bars | navigation bars | caption bar | system overlays
                val systemBarInsets = insets.getInsets(519)
                val view = fragment.binding.teamBottom
                val layoutParams =
                    view.layoutParams as android.view.ViewGroup.MarginLayoutParams
                layoutParams.height =
                    if (systemBarInsets.bottom == 0) com.belvivia.moss.base.util.DisplayUnits.dpToPx(1) else systemBarInsets.bottom
                view.layoutParams = layoutParams
                // Returning the insets unconsumed lets other listeners and child views still
                // receive them.
                insets
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (mode) {
            1 -> {
                val fragment = owner as ConversationFragment
                // Results under any other request key are ignored in this mode.
                if ("VoiceFragment" == requestKey) {
                    fragment.binding.countText.text = fragment.getString(R.string.audio_message_hold_to_talk)
                    val audioFilePath = result.getString("args_audio_url")
                    // `Bundle.getLong` returns 0 when the key is absent, so a missing duration is
                    // uploaded as 0 ms.
                    val durationMs = result.getLong("args_audio_duration")
                    // Null or empty paths skip the upload, but the hint text reset and the
                    // clearing of `voiceFragment` still happen.
                    if (!audioFilePath.isNullOrEmpty()) {
                        fragment.viewModel.uploadFile(
                            File(audioFilePath),
                            MessageType.VOICE,
                            durationMs,
                        )
                    }
                    fragment.voiceFragment = null
                }
            }
            else -> {
                // This branch does not check `requestKey`, so any result delivered to this
                // listener is treated as the call-join confirmation.
                val fragment = owner as ConversationFragment
                // A missing flag reads as false and is treated as a refusal.
                val isPositive = result.getBoolean("alert_dialog_is_positive_key")
                if (isPositive) {
                    // Null when `groupCallTop` or its member list is null; members without a
                    // pubkey are dropped from the array.
                    val allId = fragment.groupCallTop?.memberStatus?.mapNotNull { it.pubkey }?.toTypedArray()
                    Router.with(fragment.activity)
                        .host("call")
                        .path("/group")
                        .putString("groupId", fragment.groupCallTop?.chatId)
                        .putString("dailyRoomUrl", fragment.groupCallTop?.dailyRoomUrl)
                        .putString("dailyRoomId", fragment.groupCallTop?.roomId)
                        .putBoolean("isOutgoing", false)
                        .putBoolean("isActive", true)
                        .putStringArray("pubkeys", allId)
                        .forward()
                }
            }
        }
    }
}
