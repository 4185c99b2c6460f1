/*
 * Acts as a function object that sets block-related state on whatever item it is given.
 * BlockRelationshipCollector passes it to updateUserExtraInfo with kind 0 after publishing an
 * existing relationship and with kind 1 at the end; both kinds set isHide to the flag and mark
 * chatting true. For other kinds it fills the group member row's avatar and name before toggling
 * the remove button.
 */
package com.belvivia.moss.contact.settings.vm

import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.loadGroupAvatar
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import binding.RecyclerItemGroupManagerBinding

/**
 * Kinds 0 and 1 update a contact's extra info flags; any other kind binds a
 * group member row and shows or hides its remove button.
 */
class BlockFlagAction(
    private val flag: Boolean,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(item: Any?) {
        when (this.kind) {
            0 -> {
                // A null item, or one of another type, makes this cast throw.
                val info = item as MetaDataExternalInfo
                info.isHide = this.flag
                info.chatting = true
            }
            1 -> {
                val info = item as MetaDataExternalInfo
                info.chatting = true
                info.isHide = this.flag
            }
            else -> {
                val holder = item as BindingAdapter.BindingViewHolder
                // A row whose model is not a GroupMemberDto is left untouched.
                val member = holder.getModel<Any?>() as? GroupMemberDto ?: return
                val binding = holder.getBinding<RecyclerItemGroupManagerBinding>()
                val removeView = binding.tvGroupManagerRemove
                val iv = binding.ivAvatar
                iv.loadGroupAvatar(member.picture)
                binding.tvName.text = member.name
                if (this.flag) {
                    removeView.show()
                } else {
                    removeView.hide()
                }
            }
        }
    }
}
