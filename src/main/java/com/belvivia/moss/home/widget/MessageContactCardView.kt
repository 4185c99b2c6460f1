/*
 * Shows a contact card whose content is rebuilt on every bind. bindContact clears its children,
 * sets the rounded background, inflates the card layout into itself, then fills the avatar and
 * name. The padding set at construction stays on this view across rebinds, because only the
 * children are replaced.
 */
package com.belvivia.moss.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.DisplayUnits.dpToPx
import com.belvivia.moss.base.util.loadAvatar

class MessageContactCardView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        val horizontalPadding = dpToPx(10)
        val verticalPadding = dpToPx(8)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    fun bindContact(contactPubkey: String?, contactName: String?, contactAvatar: String?) {
        // Removing the children first keeps repeated binds from stacking copies of the card
        // layout.
        removeAllViews()
        setBackgroundResource(R.drawable.bg_container_radius)
        inflater.inflate(R.layout.layout_message_contact_card_view, this)

        val avatarView = findViewById<ImageView>(R.id.contact_card_avatar)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.contact_card_avatar))
        // The divider is only checked for presence, and the card throws if the inflated layout
        // lacks it.
        findViewById<View>(R.id.contact_card_divider)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.contact_card_divider))
        val nameView = findViewById<TextView>(R.id.contact_card_name)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.contact_card_name))
        val pubkeyView = findViewById<TextView>(R.id.contact_card_pubkey)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.contact_card_pubkey))

        avatarView.loadAvatar(contactPubkey, contactAvatar)
        nameView.text = contactName
        // The pubkey label gets a fixed tag string from resources. The contactPubkey argument
        // reaches the screen only through the avatar load above.
        pubkeyView.setText(R.string.message_tag_contact)
    }

}
