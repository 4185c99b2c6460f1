/*
 * Handles clicks on items in a conversation list. Kind 0 always opens search, and any other kind
 * opens the room that was clicked. Official-account rooms go through the router to a web page
 * under the SDK base URL. All other rooms start ConversationActivity with the room's id and chat
 * type as extras.
 */
package com.belvivia.moss.home.adapter

import androidx.fragment.app.FragmentActivity
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.home.model.ConversationRoomItemVO
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.search.SearchActivity
import com.xiaojinzi.component.impl.Router

class ConversationClickHandler(
    val activity: FragmentActivity,
    val kind: Int
) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(
        holder: BindingAdapter.BindingViewHolder,
        position: Int
    ) {
        when (kind) {
            0 -> activity.startActivity(SearchActivity.Navigator2.createIntent(activity))
            else -> {
                // Expects the clicked item's model to be a ConversationRoomItemVO; the room type
                // and id are read from its dto.
                val v = holder.getModel<ConversationRoomItemVO>()
                if (v.dto.chatType == ConversationRoomType.OFFICE_ACCOUNT.value) {
                    Router.with(activity)
                        .host("office_account")
                        .path("/")
                        .putString("url", MossSdk.baseUrl + "/official-account/")
                        .forward()
                } else {
                    // 跳转到会话窗口
                    val id = v.dto.id
                    val chatType = v.dto.chatType
                    val builder = ActivityIntents.Builder()
                    builder.setTargetClass(activity, ConversationActivity::class.java)
                    val intent = builder.intent
                    // The room id goes under "pubkey" and the chat type under "type", so these
                    // keys must match what the receiving activity reads.
                    intent.putExtra("pubkey", id)
                    intent.putExtra("type", chatType)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
