/*
 * Renders one group call member as a tile, with name, avatar, a loading animation, a
 * microphone-off icon and the camera video, sized larger when isMain is true. setGroupMemberCall2
 * stores the member in groupMemberCall before it calls setMirror, because setMirror reads that
 * field to decide whether mirroring applies.
 */
package com.belvivia.moss.call.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import bindings.GroupCalleeItemBinding
import co.torvavel.model.CallState
import co.torvavel.model.MediaState
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.setEndDrawable
import com.belvivia.moss.base.util.show
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import orzs.faawt.ckj_20260322175801.R

class CalleeView : FrameLayout {

    val binding: GroupCalleeItemBinding
    var groupMemberCall: GroupMemberCall? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_callee_view, this)
        // Inflation must come first, because bind looks up the child views that inflate has just
        // attached to this view.
        binding = GroupCalleeItemBinding.bind(this)
    }



    fun setGroupMemberCall2(isMain: Boolean, groupMember: GroupMemberCall) {

        L.i("CallApp GroupCall CalleeView setGroupMemberCall() isMain: $isMain, member: ${groupMember.toJson()}, member.participant: ${groupMember.participant}")

        groupMemberCall = groupMember
        binding.run {

            name.textSize = if (isMain) 18f else 14f
            // textSize reads back in pixels, so the logged value is usually not 18 or 14.
            L.d("${name.textSize}")
            nameBg.run {
                (layoutParams as ViewGroup.LayoutParams).run {
                    // The name background is 54dp tall on the main tile and 28dp otherwise,
                    // converted to pixels. Assigning layoutParams back makes the view lay itself
                    // out again.
                    height = if (isMain) DisplayUnits.dpToPx(54) else DisplayUnits.dpToPx(28)
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    nameBg.layoutParams = this
                }
            }

            name.text = groupMember.dto.name
            avatar.loadAvatar(null, groupMember.dto.picture)
            loading.setAnimation("ic_group_callee_loading.json")

            // While the state is initialized, the tile shows the loading animation and the avatar
            // overlay, with no end icon. Any other state clears both.
            if (groupMember.getCallState() == CallState.initialized) {
                loading.hide()
                loading.run {
                    playAnimation()
                    show()
                    avatar.run {
                        foreground = resources.getDrawable(
                            R.drawable.fg_group_callee_loading,
                            null
                        )
                    }
                }
                name.setEndDrawable(0)
            } else {
                loading.run {
                    cancelAnimation()
                    hide()
                }
                avatar.run {
                    foreground = null
                }
                // The icon appears only when the microphone state is explicitly off. A null
                // participant, media or microphone falls through to no icon.
                if (groupMember.participant?.media?.microphone?.state == MediaState.off) {
                    name.setEndDrawable(
                        if (isMain) R.drawable.ic_group_callee_microphone_off else R.drawable.ic_group_callee_microphone_off_mini
                    )
                } else {
                    name.setEndDrawable(0)
                }
            }

            setMirror(groupMember.isMirror())

            // When a camera track is present, the video replaces the avatar. Otherwise the track
            // is cleared so no earlier member's video stays bound.
            if (groupMember.participant?.media?.camera?.track != null) {
                video.track = groupMember.participant?.media?.camera?.track
                avatar.hide()
            } else {
                video.track = null
                avatar.show()
            }

        }
    }

    fun setMirror(mirror: Boolean) {
        // Only the current user's own tile honours the mirror flag. If both the member and the
        // current user are null, null == null holds and mirroring is applied.
        if (groupMemberCall?.dto?.pubkey == UserManager.getCurrentUser()?.pubkey) {
            binding.video.setMirrorHorizontally(mirror)
        } else {
            binding.video.setMirrorHorizontally(false)
        }
    }
}
