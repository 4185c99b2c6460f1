/*
 * Handles clicks on profile screen views, with the action fixed by the integer given at
 * construction. Codes 0 and 1 delegate to the activity's call popup and its conversation forward.
 * Code 2 opens a text preview of the description. Any other code routes to a private conversation
 * with the profile's pubkey.
 */
package com.belvivia.moss.contact

import android.content.Intent
import android.view.View
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.toolkit.text.TextPreviewActivity
import com.xiaojinzi.component.impl.Router
import orzs.faawt.ckj_20260322175801.R

class ProfileClickListener(
    private val activity: ProfileActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> activity.showCallPopup()
            1 -> activity.forwardToConversation()
            2 -> {
                // Nothing opens when the description is empty, so a blank profile never shows an
                // empty preview.
                val descLen = activity.binding.tvDescription.text.toString().length
                if (descLen > 0) {
                    val fullText = activity.binding.tvDescription.text.toString()
                    val builder = ActivityIntents.Builder()
                    builder.setTargetClass(activity, TextPreviewActivity::class.java)
                    val intent = builder.intent
                    // The title extra carries the string resource id as an Int, while the content
                    // extra carries the resolved description text.
                    intent.putExtra("title", R.string.description_title)
                    intent.putExtra("content", fullText)
                    activity.startActivity(intent)
                }
            }
            else -> Router.with(activity).host("conversation").path("/")
                .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putString("pubkey", activity.pubkey)
                .putInt("type", ConversationRoomType.PRIVATE.value)
                .forward()
        }
    }
}
