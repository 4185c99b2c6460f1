/*
 * Handles taps on a group's profile screen, choosing the action from the type given at
 * construction. Type 0 signs the group id, server time and stored metadata version with the
 * current user's key, then opens a QR screen carrying a group_apply link built from those values.
 * Any other type opens the leave-group dialog in one of two modes and registers a listener for its
 * result on the same activity.
 */
package com.belvivia.moss.home.conversation.profile

import android.net.Uri
import android.view.View
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.ui.fragment.GroupLeaveFragment
import com.belvivia.moss.base.util.ActivityIntents
import app.repo.GroupMetadataRepo
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import com.belvivia.moss.sdk.nostr.data.utils.SchnorrUtils
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.util.toHexString
import com.belvivia.moss.toolkit.qr.QRCodeActivity
import fr.acinq.secp256k1.Hex
import orzs.faawt.ckj_20260322175801.R

class ConversationProfileClickListener2(private val metadata: GroupMetadata, private val activity: ConversationProfileActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val user = UserManager.getCurrentUser()
                // When no user is signed in, the tap does nothing.
                if (user != null) {
                    val serverTime = MossSdk.getServerTime()
                    val groupMetadatum = GroupMetadataRepo.getGroupMetadata(metadata.id)
                    // The version comes from locally stored metadata, not from the object passed
                    // in. When nothing is stored it is null, and it enters both the signed text
                    // and the link as the text null.
                    val version = if (groupMetadatum != null) groupMetadatum.version else null
                    // The signed text is the id, time and version joined with no separator. For
                    // example, id g1, time 1700 and version 3 give g117003. The link carries these
                    // same three values along with sharedPubkey and sig.
                    val sign = SchnorrUtils.sign(
                        Sha256Utils.digest("""${metadata.id + serverTime + version}""".toByteArray()),
                        Hex.decode(user.secretKey)
                    )
                    val toHexString = sign.toHexString()
                    val groupId = metadata.id
                    // Name and picture are URL-encoded so that characters such as & or =
                    // do not change how the link parses.
                    val sb = buildString {
                        append(activity.getString(R.string.APP_SCHEME) + "://group_apply")
                        append("?groupId=" + groupId)
                        append("&name=" + Uri.encode(metadata.name))
                        append("&picture=" + Uri.encode(metadata.picture))
                        append("&createdAt=" + serverTime.toString())
                        append("&sharedPubkey=" + user.pubkey)
                        append("&sig=" +toHexString)
                        append("&version=$version")
                    }
                    val intent = ActivityIntents.Builder().apply { setTargetClass(activity, QRCodeActivity::class.java) }.intent
                    intent.putExtra("type", "group")
                    intent.putExtra("groupId", groupId)
                    intent.putExtra("createdAt", serverTime)
                    // The extras give the group id and time separately, and the full link text as
                    // groupContent.
                    intent.putExtra("groupContent",sb)
                    activity.startActivity(intent)
                }
            }

            1 -> {
                GroupLeaveFragment.Factory.newInstance(1, metadata.name).show(activity.getSupportFragmentManager(), "GroupLeaveFragment")
                // The listener is bound to the activity's lifecycle and keyed by the same string
                // as the dialog tag. Registering again for that key replaces the earlier listener.
                activity.getSupportFragmentManager().setFragmentResultListener("GroupLeaveFragment", activity, ConversationProfileResultListener(activity, 0))
            }

            else -> {
                GroupLeaveFragment.Factory.newInstance(3, metadata.name).show(activity.getSupportFragmentManager(), "GroupLeaveFragment")
                activity.getSupportFragmentManager().setFragmentResultListener("GroupLeaveFragment", activity, ConversationProfileResultListener(activity, 1))
            }
        }
    }
}
