/*
 * Shows a group invitation card that is rebuilt from scratch on each bindInvitation call. The
 * children are cleared, the rounded background set and the card layout inflated, then it is filled
 * with the group avatar and a composed sentence. Construction only sets the padding, which
 * persists across rebinds.
 */
package com.belvivia.moss.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.DisplayUnits.dpToPx
import com.belvivia.moss.base.util.loadGroupAvatar
import com.belvivia.moss.sdk.model.getStr

class MessageGroupCardView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        val horizontalPadding = dpToPx(10)
        val verticalPadding = dpToPx(8)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    fun bindInvitation(senderName: String?, groupName: String?, groupAvatar: String?) {
        removeAllViews()
        setBackgroundResource(R.drawable.bg_container_radius)
        inflater.inflate(R.layout.layout_message_group_card_view, this)

        val avatarView = findViewById<AppCompatImageView>(R.id.group_card_avatar)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.group_card_avatar))
        val infoView = findViewById<TextView>(R.id.group_card_info)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.group_card_info))
        // Checked only for presence; its content is not changed here.
        findViewById<TextView>(R.id.group_card_invitation)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.group_card_invitation))

        avatarView.loadGroupAvatar(groupAvatar)

        // The sentence is built as quoted sender, sender string, quoted group name, a comma and
        // the prompt string. For sender A and group B this gives "A" <sender text> "B", <prompt
        // text>, and a null name appears as null inside the quotes.
        infoView.text =
            "\"${senderName}\" ${getStr(R.string.group_invitation_sender)} \"${groupName}\", " +
                    getStr(R.string.group_invitation_prompt_action)
    }

}
