/*
 * Renders a chat message's delivery indicator: an icon view that shows a looping loading
 * animation, an error image, a countdown animation set to a progress ratio, or nothing, plus a
 * formatted timestamp. updateMessage drives the full variant at 20dp, while updateSendState and
 * setGroupNotificationContent drive a compact 14dp variant with the timestamp hidden. The last
 * decoded state is kept in sendState so the attach and detach callbacks can stop the loading
 * animation when the view leaves the window and restart it when it returns.
 */
package com.belvivia.moss.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.belvivia.moss.base.util.DisplayUnits.dpToPx
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.util.TimeUtils
import app.ui.binding.VoiceIndicatorBinding
import orzs.faawt.ckj_20260322175801.R

class MessageStateView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
    val binding: VoiceIndicatorBinding
    /**
     * Starts as SUCCESS, so a view attached before any update never starts the loading animation.
     */
    private var sendState = MessageSendState.SUCCESS

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_message_state_view, this)
        binding = VoiceIndicatorBinding.bind(this)
        orientation = VERTICAL
    }

    fun updateMessage(
        sendStateCode: Int?,
        time: Long?,
        showCountdown: Boolean,
        countdownRatio: Double,
        isEndLayout: Boolean,
    ) {
        val conversationState = binding.conversationState
        // The cast to LinearLayout.LayoutParams is what gives access to gravity; it fails if the
        // icon carries params of another type.
        val statusParams = conversationState.layoutParams as LinearLayout.LayoutParams
        statusParams.height = dpToPx(20)
        statusParams.width = dpToPx(20)
        statusParams.gravity = if (isEndLayout) {
            Gravity.END
        } else {
            Gravity.START
        }
        sendState = MessageSendState.valueOf(sendStateCode)
        when (sendState) {
            MessageSendState.PENDING -> {
                with(conversationState) {
                    // Clearing the static image first keeps an earlier error drawable from
                    // lingering behind the loading animation.
                    setImageResource(0)
                    show()
                    setAnimation("send_msg_loading.json")
                    playAnimation()
                }
            }

            MessageSendState.FAILED -> {
                with(conversationState) {
                    setImageResource(R.drawable.ic_conversation_msg_error)
                    show()
                    // Cancelling stops a loading animation left running by an earlier PENDING
                    // call.
                    cancelAnimation()
                }
            }

            MessageSendState.SUCCESS -> {
                if (showCountdown) {
                    with(conversationState) {
                        // Cancelled before switching animations so a running loading loop stops;
                        // progress is then set directly, e.g. a ratio of 0.25 shows the countdown
                        // a quarter of the way through.
                        cancelAnimation()
                        setAnimation("message_countdown.json")
                        show()
                        progress = countdownRatio.toFloat() // Set the initial value of the progress bar
                    }
                } else {
                    with(conversationState) {
                        hide()
                        cancelAnimation()
                    }
                }
            }
        }
        // The time text is updated in every state, including when the icon is hidden.
        binding.conversationTime.text = TimeUtils.messageTime(time)
    }

    fun updateSendState(sendStateCode: Int?, countdownRatio: Double) {
        val sendStateEvent = MessageSendState.valueOf(sendStateCode)
        // Compact mode hides the timestamp and shrinks the icon to 14dp; gravity keeps whatever
        // value was set before.
        binding.conversationTime.hide()
        val conversationState = binding.conversationState
        val statusParams = conversationState.layoutParams
        statusParams.height = dpToPx(14)
        statusParams.width = dpToPx(14)
        sendState = sendStateEvent
        // Only SUCCESS changes the icon; for any other state the icon keeps its previous image or
        // animation, though sendState is still updated for the attach callback.
        when (sendState) {
            MessageSendState.SUCCESS -> {
                with(conversationState) {
                    cancelAnimation()
                    setAnimation("message_countdown.json")
                    show()
                    progress = countdownRatio.toFloat() // Set the initial value of the progress bar
                }
            }

            else -> {
                // NO ACTION
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cancels every animation, so without this restart a pending message would stay
        // frozen after being reattached.
        if (sendState == MessageSendState.PENDING) {
            binding.conversationState.playAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.conversationState.cancelAnimation()
    }

    /**
     * Shows the compact countdown unconditionally, without decoding a send state or changing
     * sendState.
     */
    fun setGroupNotificationContent(countdownRatio: Double) {
        with(binding.conversationState) {
            cancelAnimation()
        }
        binding.conversationTime.hide()
        val conversationState = binding.conversationState
        val statusParams = conversationState.layoutParams
        statusParams.height = dpToPx(14)
        statusParams.width = dpToPx(14)
        with(conversationState) {
            setAnimation("message_countdown.json")
            show()
            progress = countdownRatio.toFloat() // Set the initial value of the progress bar
        }
    }
}
