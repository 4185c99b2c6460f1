/*
 * Handles taps on a friendship control for the user in AddFriendShipInfo, and mode picks the
 * behaviour. Mode 0 opens ConfirmFriendActivity with the pubkey extra. Any other mode checks the
 * stored relationships in both directions. If the current user's record is marked deleted, it is
 * sent again as a fresh apply request. Otherwise the apply flow starts, unless the other side
 * holds a record that is neither deleted nor older than the three-day cutoff. Both mode 0 and the
 * re-send path do nothing when the pubkey is null.
 */
package app.contact.ui

import android.view.View
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.manager.updateUserExtraInfo
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.contact.add.ConfirmFriendActivity
import com.belvivia.moss.contact.widget.AddFriendShipInfo
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.RelationShip
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.belvivia.moss.sdk.util.TimeUtils
import app.repo.ContactRelationshipRepository

class FriendshipClickListener(
    private val info: AddFriendShipInfo,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // 打开好友确认页面
                val pubKey = info.pubKey
                if (pubKey != null) {
                    val context = info.context
                    val builder = ActivityIntents.Builder()
                    builder.setTargetClass(info.context, ConfirmFriendActivity::class.java)
                    val intent = builder.intent
                    intent.putExtra("pubkey", pubKey)
                    context.startActivity(intent)
                }
            }
            else -> {
                // 检查当前用户是否存在于在通讯录
                val currentPubkey = UserManager.getCurrentUser()?.pubkey
                // This is the current user's record about the other user. currentPubkey is null
                // when getCurrentUser() returns null, and it is passed on unchanged.
                val friend = ContactRelationshipRepository.findRelationship(currentPubkey, info.pubKey)
                // 当前用户已删除对方
                if (friend?.deleted == true) {
                    val pubKey = info.pubKey
                    if (pubKey != null) {
                        // Rebuilds the record as a new apply request stamped with server time and
                        // clears deleted. It carries over blocked and blockedTime so that an
                        // existing block is kept.
                        val relationShip = RelationShip()
                        relationShip.state = RelationShipState.APPLY.value
                        relationShip.text = ""
                        relationShip.stateTime = MossSdk.getServerTime()
                        relationShip.deleted = false
                        relationShip.deletedTime = MossSdk.getServerTime()
                        relationShip.blocked = friend.blocked
                        relationShip.blockedTime = friend.blockedTime
                        NostrClient.updateFriendShip(pubKey, relationShip)
                        updateUserExtraInfo(pubKey) { }
                    }
                } else {
                    val oppositeFriend = ContactRelationshipRepository
                        .findRelationship(info.pubKey, currentPubkey)
                    if (oppositeFriend != null) {
                        // Example: a reverse record whose stateTime is four days back falls before
                        // the cutoff, so applying restarts. A recent record that is not deleted
                        // makes the tap do nothing.
                        if (oppositeFriend.deleted
                            || oppositeFriend.stateTime < TimeUtils.get3DayAgo()
                        ) {
                            info.startApplyFriend()
                        }
                    } else {
                        info.startApplyFriend()
                    }
                }
            }
        }
    }
}
