/*
 * Handles taps on the conversation top banner and routes by action code. Code 0 joins the ongoing
 * group call, 1 opens the group's join requests, and any other value opens the group notice. Every
 * branch reads its ids from the ConversationTopView passed in and navigates with the component
 * Router from the given activity.
 */
package app.home.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belvivia.moss.sdk.MossSdk
import com.hjq.toast.Toaster
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.forward
import orzs.faawt.ckj_20260322175801.R

class ChatTopClickListener(private val fragment: FragmentActivity, private val conversation: ConversationTopView, private val action: Int) : View.OnClickListener {
    /**
     * This secondary constructor sets action to 0, which selects the group-call branch.
     */
    constructor(conversation: ConversationTopView, fragment: FragmentActivity) : this(fragment, conversation, 0)

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Collects the members' public keys and skips null ones; the whole array is null
                // when there is no call banner or no status list.
                val pubkeys = conversation.groupCallTop?.memberStatus?.mapNotNull { it.pubkey }?.toTypedArray()

                // While an SDK session is active, the call is blocked and a toast is shown instead
                // of navigating.
                if (MossSdk.isSessionActive) {
                    Toaster.show(R.string.video_call_toast_feature_block)
                } else {
                    // isOutgoing false and isActive true mark this as joining an existing call;
                    // any missing call field is passed as a null extra.
                    Router.with(fragment)
                        .host("call")
                        .path("/group")
                        .putString("groupId", conversation.groupCallTop?.chatId)
                        .putString("dailyRoomUrl", conversation.groupCallTop?.dailyRoomUrl)
                        .putString("dailyRoomId", conversation.groupCallTop?.roomId)
                        .putBoolean("isOutgoing", false)
                        .putBoolean("isActive", true)
                        .putStringArray("pubkeys", pubkeys)
                        .forward()
                }
            }
            1 -> {
                Router.with(fragment)
                    .host("contact")
                    .path("/joinRequest")
                    .putString("groupId", conversation.groupId)
                    .forward()
            }
            else -> {
                Router.with(fragment)
                    .host("contact")
                    .path("/notice")
                    .putString("groupId", conversation.groupId)
                    .forward()
            }
        }
    }
}
