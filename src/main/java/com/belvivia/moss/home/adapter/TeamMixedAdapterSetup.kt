/*
 * Sets up the adapter for a merged-message list. It registers one layout per item type for text
 * and image entries, installs the bind action, and sends image clicks to the preview handler. Each
 * type is registered in m or l depending on whether its class is an interface; both branches give
 * the same layout.
 */
package com.belvivia.moss.home.adapter

import androidx.recyclerview.widget.RecyclerView
import app.daily.state.MixedBindAction
import com.drake.brv.BindingAdapter
import com.belvivia.moss.home.model.TeamMixedImageData
import com.belvivia.moss.home.model.TeamMixedTextData
import java.lang.reflect.Modifier
import orzs.faawt.ckj_20260322175801.R

class TeamMixedAdapterSetup(
    val flag: Boolean,
    val h: ConversationGestureHandler
) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(
        adapter: BindingAdapter,
        teamRecyclerView: RecyclerView
    ) {
        adapter.run {
            // 接口类型放入接口类型池，其他放入普通类型池
            if (Modifier.isInterface(TeamMixedTextData::class.java.modifiers)) {
                m[TeamMixedTextData::class] = TeamMixedTextLayoutBinder()
            } else {
                l[TeamMixedTextData::class] = TeamMixedTextItemBinder()
            }
            if (Modifier.isInterface(TeamMixedImageData::class.java.modifiers)) {
                m[TeamMixedImageData::class] = TeamMixedImageLayoutBinder()
            } else {
                l[TeamMixedImageData::class] = TeamMixedImageItemBinder()
            }
            // The bind action receives this setup's flag, kind 2 and the gesture handler.
            g = MixedBindAction(this@TeamMixedAdapterSetup.flag, 2, this@TeamMixedAdapterSetup.h)
            // Kind 2 makes MultiActionClickListener treat the handler as a
            // ConversationGestureHandler and open the image preview.
            onClick(R.id.iv_team_mixed_image, block = MultiActionClickListener(this@TeamMixedAdapterSetup.h, 2))
        }
    }
}
