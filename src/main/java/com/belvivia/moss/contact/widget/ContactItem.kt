/*
 * Binds one contact-list row (avatar, name, optional bio and status) to a friend-request entry, a
 * contact or team, or a group. The same view may be rebound with any of these, so each setter
 * hides or shows the bio and status and rewrites the name's bottom constraint itself. The current
 * user's pubkey is read once at construction and passed to getShowName. Sent and received requests
 * are told apart with UserManager.isCurrentUser on the source key.
 */
package com.belvivia.moss.contact.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import binding.LayoutContactItemBinding
import com.drake.spannable.span.HighlightSpan
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.DisplayUnits.dpToPx
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.loadGroupAvatar
import com.belvivia.moss.base.util.setStartDrawable
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.ContactRelationshipItemDto
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import app.ids.appendSpannable
import app.ids.setSpanRange
import orzs.faawt.ckj_20260322175801.R

class ContactItem(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding = LayoutContactItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null when UserManager has no current user at construction; it is not refreshed afterwards.
     */
    private val ownPubkey: String?

    init {
        val verticalPoint = dpToPx(8)
        setPadding(dpToPx(16), verticalPoint, dpToPx(16), verticalPoint)
        setBackgroundResource(R.drawable.bg_container)
        val currentUser = UserManager.getCurrentUser()
        ownPubkey = currentUser?.pubkey
    }

    fun setContactApplyItem(dto: ContactRelationshipItemDto) {
        val avatar = binding.avatar
        val bio = binding.bio
        val name = binding.name
        val status = binding.status
        avatar.loadAvatar(dto.sourceKey, dto.picture, null, 12f)
        name.text = dto.getShowName(ownPubkey)
        // Blocked entries hide the bio and the status and tie the name's bottom to the parent (0 is
        // PARENT_ID) so the name is centred in the freed space; other entries show both again and give
        // the name back its unset bottom, as the layout starts, since the row may have shown either.
        val layoutParams = name.layoutParams as ConstraintLayout.LayoutParams
        if (dto.blocked) {
            bio.hide()
            status.hide()
            if (layoutParams.bottomToBottom != 0) {
                layoutParams.bottomToBottom = 0
            }

        } else {
            bio.show()
            status.show()
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            // Example: a request the viewer sent with no text reads as the "me" label, then ": ",
            // then the default greeting; a received request with text shows just that text.
            bio.text = buildString {
                if (UserManager.isCurrentUser(dto.sourceKey)) {
                    append(getStr(R.string.chat_single_content_me))
                    append(": ")
                }
                if (dto.text.isNullOrEmpty()) {
                    append(getStr(R.string.chat_single_content_default_greetings))
                } else {
                    append(dto.text)
                }
            }

            // Pending requests: one the viewer sent shows the active icon and the waiting label in
            // placeholder colour; one received shows no icon and the view label in brand colour.
            if (dto.state == RelationShipState.APPLY.value) {
                if (UserManager.isCurrentUser(dto.sourceKey)) {
                    status.setStartDrawable(R.drawable.ic_apply_active)
                    status.text = getStr(R.string.friend_request_status_waiting)
                    status.setTextColor(context.getColor(R.color.text_color_placeholder))
                } else {
                    status.setStartDrawable(0)
                    status.text = getStr(R.string.friend_request_status_view)
                    status.setTextColor(context.getColor(R.color.brand_color))
                }
            } else if (dto.state == RelationShipState.ACCEPT.value) {
                if (UserManager.isCurrentUser(dto.sourceKey)) {
                    status.setStartDrawable(0)
                } else {
                    status.setStartDrawable(R.drawable.ic_apply_active)
                }
                status.text = getStr(R.string.friend_request_status_added)
                status.setTextColor(context.getColor(R.color.text_color_placeholder))
            }

            // Expiry overrides the text and colour set above but picks the same icon the state
            // branch chose, so an expired request keeps its icon and only reads as expired.
            if (dto.isExpired()) {
                if (dto.state == RelationShipState.APPLY.value) {
                    status.setStartDrawable(if (UserManager.isCurrentUser(dto.sourceKey)) R.drawable.ic_apply_active
                        else 0
                    )
                } else if (dto.state == RelationShipState.ACCEPT.value) {
                    status.setStartDrawable(if (UserManager.isCurrentUser(dto.sourceKey)) 0 else R.drawable.ic_apply_active
                    )
                }
                status.text = getStr(R.string.friend_request_status_expired)
                status.setTextColor(context.getColor(R.color.text_color_placeholder))
            }
        }
    }

    /**
     * Binds a contact or team; the bio and the status are always hidden.
     */
    fun setContactItemDto(meta: ContactItemDto) {
        val avatar = binding.avatar
        val name = binding.name
        avatar.loadAvatar(meta.pubkey, meta.picture, null, 12f)
        binding.bio.hide()
        // The type is stored as a string, so the team value is converted before comparing. A
        // team's displayName is parsed as HTML in legacy mode (flag 0), while other contacts use
        // showName.
        if (meta.type == ConversationRoomType.TEAM.value.toString()) {
            name.text = Html.fromHtml(meta.displayName, 0)
        } else {
            name.text = meta.showName
        }
        // The bio is hidden, so the name's bottom is tied to the parent (0 is PARENT_ID) and the name
        // is centred beside the avatar; it is only written when not already 0.
        val layoutParams = name.layoutParams as ConstraintLayout.LayoutParams
        if (layoutParams.bottomToBottom != 0) {
            layoutParams.bottomToBottom = 0
        }
        binding.status.hide()
    }

    fun setGroupMetadata(meta: GroupMetadataDto) {
        val avatar = binding.avatar
        val name = binding.name
        avatar.loadGroupAvatar(meta.picture)
        binding.bio.hide()
        // The remark wins when it is non-empty; an empty or null remark falls back to the group
        // name.
        val shownName = meta.remark.takeIf { !it.isNullOrEmpty() } ?: meta.name
        // The whole name is first set to placeholder colour, and the span below recolours only the
        // name part. Example: no remark, name Hikers, count 5 gives "Hikers (5)", with Hikers in
        // primary colour and " (5)" in placeholder colour.
        name.setTextColor(context.getColor(R.color.text_color_placeholder))
        // When both remark and name are null, the name text is set to null.
        name.text = shownName?.let {
            it.appendSpannable(
                " (" + meta.count + ")"
            ).setSpanRange(
                HighlightSpan(resources.getColor(R.color.text_color_primary)),
                0,
                shownName.length
            )
        }
        // As in setContactItemDto, the bio is hidden, so the name is tied to the parent's bottom.
        val layoutParams = name.layoutParams as ConstraintLayout.LayoutParams
        if (layoutParams.bottomToBottom != 0) {
            layoutParams.bottomToBottom = 0
        }
        binding.status.hide()
    }
}
