/*
 * Shows a friend-request panel that can open ApplyFriendActivity for a stored public key. Callers
 * set the key with setPubKey and set both blocked flags before startApplyFriend runs. That method
 * checks the key, then the user's own block, then the peer's block, and only then starts the
 * activity with the key under the "pubkey" extra.
 */
package com.belvivia.moss.contact.widget

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import binding.LayoutAddFriendShipInfoBinding
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.contact.add.ApplyFriendActivity
import com.belvivia.moss.my.settings.SettingsClickListener
import com.hjq.toast.Toaster
import orzs.faawt.ckj_20260322175801.R

class AddFriendShipInfo(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Inflated with this view as parent, so the layout's views are attached at construction.
     */
    val binding = LayoutAddFriendShipInfoBinding.inflate(LayoutInflater.from(context), this)

    private var pubKeyValue: String? = null

    val pubKey: String?
        get() = pubKeyValue

    var blockedByUser = false
    var blockedByPeer = false

    init {
        binding.tvBtnReply.setOnClickListener(SettingsClickListener(1))
        // Lets the apply message scroll inside its own text view.
        binding.tvApplyMsg.movementMethod = ScrollingMovementMethod()
    }

    fun startApplyFriend() {
        // A missing key ends the call silently, with no toast.
        val pubKey = pubKey ?: return
        if (blockedByUser) {
            Toaster.show(R.string.user_profile_add_blocked_desc)
            return
        }
        if (blockedByPeer) {
            Toaster.show(R.string.send_request_blocked_desc)
            return
        }
        val builder = ActivityIntents.Builder()
        builder.setTargetClass(context, ApplyFriendActivity::class.java)
        val intent = builder.intent
        intent.putExtra("pubkey", pubKey)
        context.startActivity(intent)
    }

    fun setPubKey(pubKey: String?) {
        this.pubKeyValue = pubKey
    }

}
