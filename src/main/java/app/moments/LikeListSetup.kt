/*
 * Sets up a list of like avatars and handles taps on them, chosen by the mode fixed at
 * construction. In mode 0 the first argument is a BindingAdapter: the like row is registered, each
 * row loads its author's avatar on bind, and avatar clicks go to a new instance in mode 1. In any
 * other mode the first argument is the tapped view holder, whose author public key opens the
 * contact profile page.
 */
package app.moments

import androidx.appcompat.app.AppCompatActivity
import orzs.faawt.ckj_20260322175801.R
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.moments.model.MomentsRealLikeData
import com.xiaojinzi.component.impl.Router

class LikeListSetup(val activity: AppCompatActivity, val mode: Int) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (mode) {
            0 -> {
                // 列表配置：注册点赞条目类型和头像点击
                val adapter = first as BindingAdapter
                adapter.addType<MomentsRealLikeData>(R.layout.recycler_item_moments_like)
                adapter.onBind { ViewUtils.loadGroupAvatar(findView(R.id.iv_moments_like), getModel<MomentsRealLikeData>().authorAvatar) }
                // The click handler shares this instance's activity, so the profile route starts
                // from the same screen that owns the list.
                adapter.onClick(R.id.iv_moments_like, block = LikeListSetup(activity, 1))
            }
            else -> {
                // 点击头像跳转到作者资料页
                val data = (first as BindingAdapter.BindingViewHolder).getModel<MomentsRealLikeData>()
                val authorPubkey: String = data.authorPubkey
                Router.with(activity).host("contact").path("/profile").putString("pubkey", authorPubkey).forward()
            }
        }
    }
}
