/*
 * Renders a red packet message card whose look follows the packet's status. setContent resolves
 * the status through RedPacketMessageStatus.statusOf and picks a background, name colour, avatar
 * image and label for it. It then applies them together, so every branch leaves the card in a
 * consistent state. The note becomes the name text, and the label view is shown only when the
 * chosen label is non-empty.
 */
package com.belvivia.moss.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.DisplayUnits.dpToPx
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.home.model.RedPacketConversationMessage
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.RedPacketMessageStatus
import app.ui.binding.RedPacketBinding

class MessageRedPacketView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: RedPacketBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_message_red_packet_view, this)
        val avatarView = findViewById<ImageView>(R.id.msg_red_packet_avatar)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.msg_red_packet_avatar))
        val nameView = findViewById<TextView>(R.id.msg_red_packet_name)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.msg_red_packet_name))
        val stateView = findViewById<TextView>(R.id.msg_red_packet_state)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.msg_red_packet_state))
        binding = RedPacketBinding(this, avatarView, nameView, stateView)

        // The padding is 12 dp at the sides and 16 dp top and bottom, larger than on the other
        // message cards.
        val horizontalPadding = dpToPx(12)
        val verticalPadding = dpToPx(16)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    fun setContent(message: RedPacketConversationMessage) {
        val avatarView = binding.msgRedPacketAvatar
        val nameView = binding.msgRedPacketName
        val stateView = binding.msgRedPacketState
        val info = message.info

        // A null info leaves the name text null. statusOf then also receives null and still
        // returns one of the four states, because the when below must cover every case for the
        // three vals to be assigned.
        nameView.text = info?.note

        val status = RedPacketMessageStatus.statusOf(message.info?.status)
        val backgroundRes: Int
        val nameColorRes: Int
        val stateText: String

        // PENDING uses the normal background and a white name with no label. CLAIMED, EXPIRED and
        // FINISHED share the used background and finish colour and differ in icon and label.
        // CLAIMED and FINISHED both use the received icon.
        when (status) {
            RedPacketMessageStatus.PENDING -> {
                avatarView.setImageResource(R.drawable.ic_wallet_red_packet_normal)
                nameColorRes = R.color.white_1
                backgroundRes = R.drawable.bg_conversation_transfer_normal
                // An empty label hides the state view below.
                stateText = ""
            }

            RedPacketMessageStatus.CLAIMED -> {
                backgroundRes = R.drawable.bg_conversation_transfer_used
                nameColorRes = R.color.rdp_text_color_finish
                avatarView.setImageResource(R.drawable.ic_wallet_red_packet_received)
                stateText = getStr(R.string.crypto_wallet_grp_packet_card_claimed_label)
            }

            RedPacketMessageStatus.EXPIRED -> {
                backgroundRes = R.drawable.bg_conversation_transfer_used
                nameColorRes = R.color.rdp_text_color_finish
                avatarView.setImageResource(R.drawable.ic_wallet_red_packet_expired)
                stateText = getStr(R.string.crypto_wallet_grp_history_sent_item_summary_expired_prefix)
            }

            RedPacketMessageStatus.FINISHED -> {
                backgroundRes = R.drawable.bg_conversation_transfer_used
                nameColorRes = R.color.rdp_text_color_finish
                avatarView.setImageResource(R.drawable.ic_wallet_red_packet_received)
                stateText = getStr(R.string.crypto_wallet_grp_packet_card_all_claimed_label)
            }
        }

        binding.root.setBackgroundResource(backgroundRes)
        nameView.setTextColor(resources.getColor(nameColorRes))
        stateView.text = stateText
        // Visibility is set on every call, so a view reused for a pending packet hides a label
        // left over from a claimed one.
        stateView.setVisible(stateText.isNotEmpty())
    }

}
