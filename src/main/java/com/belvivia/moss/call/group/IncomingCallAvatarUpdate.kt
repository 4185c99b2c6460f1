/*
 * Fills the incoming call view with the call's avatar, name and background, then asks the
 * fragment's state holder to show a picture-in-picture entry for the same call.
 */
package com.belvivia.moss.call.group

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.call.model.CallPip
import com.belvivia.moss.call.model.GroupMemberCall

internal class IncomingCallAvatarUpdate(
    val fragment: IncomingCallFragment,
    val call: GroupMemberCall?
) {

    fun update() {
        val binding = fragment.binding
        // Every field is read through call?.dto?, so a null call or dto gives a null picture and
        // name.
        binding.avatarImage.loadAvatar(null, call?.dto?.picture)
        binding.nameText.text = call?.dto?.name
        binding.ivBackground.foreground =
            fragment.activity?.getDrawable(R.drawable.bg_call_blur_layer)
        ViewUtils.loadImageRequest(binding.ivBackground, call?.dto?.picture, null, IncomingCallLambda(fragment, 1))
        fragment.stateHolder?.showPip(CallPip("", true, true, call))
    }
}
