package aws.smithy.kotlin.runtime.client

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bindings.CalleeItemBinding
import com.belvivia.moss.base.util.ProxyUrlUtils
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.loadImage
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.base.model.OfficialAccountsUnreadData
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.moments.model.MomentsInteractiveItem
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.util.TimeUtils
import com.drake.brv.BindingAdapter
import orzs.faawt.ckj_20260322175801.R

/**
 * Row binders set as a BindingAdapter's onBind, picked by [kind]: 23 shows a ringing group
 * call member's avatar and name, 24 a member's tile (name, avatar or camera, ringing state), 26 the
 * official-accounts row of the discover list, 27 a row of the moments interactions list.
 * [captured] is the list holder the binder was made for.
 */
class OnBindRowBinder(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : (BindingAdapter.BindingViewHolder) -> Any? {

    constructor(kind: Int) : this(null, kind)

    override fun invoke(holder: BindingAdapter.BindingViewHolder): Any? {
        when (kind) {
            23 -> {
                val call = holder.model as? GroupMemberCall ?: return Unit
                holder.findView<ImageView>(R.id.avatar).loadAvatar(null, call.dto.picture)
                holder.findView<TextView>(R.id.name).text = call.dto.name
            }
            24 -> {
                val call = holder.model as? GroupMemberCall ?: return Unit
                CalleeItemBinding.bind(holder.itemView).calleeView.setGroupMemberCall2(false, call)
            }
            26 -> {
                val data = holder.model as? OfficialAccountsUnreadData ?: return Unit
                // The row's name stays until a latest-article line has come in.
                holder.findView<TextView>(R.id.officeAccountTitle).text =
                    data.newMessage.ifEmpty { getStr(R.string.oa_official_accounts_generic) }
            }
            27 -> {
                val item = holder.model as? MomentsInteractiveItem ?: return Unit
                val reply = item.replyPost
                val like = item.likePost
                holder.findView<ImageView>(R.id.interactive_item_avatar)
                    .loadAvatar(reply?.authorPubkey ?: like?.authorPubkey, reply?.authorAvatar ?: like?.authorAvatar)
                holder.findView<TextView>(R.id.interactive_item_name).text =
                    reply?.authorName ?: like?.authorName ?: ""
                holder.findView<TextView>(R.id.interactive_item_replied).text = reply?.content ?: ""
                holder.findView<TextView>(R.id.interactive_item_time).text =
                    TimeUtils.getMomentsPostTime(reply?.publishedAt ?: like?.publishedAt)
                // A post's first photo stands in its text's place at the row's end.
                val photo = item.rootPost?.mediaList?.firstOrNull { it.type == 1L }
                holder.findView<TextView>(R.id.interactive_item_host_content).apply {
                    text = item.rootPost?.content ?: ""
                    visibility = if (photo == null) View.VISIBLE else View.INVISIBLE
                }
                holder.findView<ImageView>(R.id.interactive_item_host_image).apply {
                    setImageDrawable(null)
                    setVisible(photo != null)
                    if (photo != null) loadImage(ProxyUrlUtils.appendThumbType(photo.content.url), null, {}, {})
                }
            }
            else -> throw UnsupportedOperationException()
        }
        return Unit
    }
}
