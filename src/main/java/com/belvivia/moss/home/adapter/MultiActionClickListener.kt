/*
 * One click callback serving three owners, chosen by kind. Kind 0 toggles the sticky section's
 * collapse. Kind 1 pads a more-module item's text by its column. Any other kind opens the media
 * preview for loaded images. The target is cast to the owner type that matches the kind, so a
 * mismatched target fails with a cast error.
 */
package com.belvivia.moss.home.adapter

import android.view.View
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.util.ProxyUrlUtils
import com.belvivia.moss.home.model.TeamMixedImageData
import com.belvivia.moss.media_preview.MediaPreviewLauncher
import com.belvivia.moss.media_preview.model.PreviewBean
import databinding.RecyclerItemConversationModuleMoreBinding

class MultiActionClickListener(
    val target: Any,
    val kind: Int
) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(
        holder: BindingAdapter.BindingViewHolder,
        index: Int
    ) {
        when (kind) {
            0 -> (target as StickyHeaderManager).toggleCollapse()
            1 -> {
                val helper = target as ConversationListHolder
                // 优先使用缓存的 ViewBinding，没有时通过反射绑定
                val cached = holder.x
                val binding: RecyclerItemConversationModuleMoreBinding
                if (cached == null) {
                    // The generated static bind method is called by reflection on the item view. A
                    // null result is turned into an explicit NullPointerException before the cast.
                    val bound = RecyclerItemConversationModuleMoreBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView)
                        ?: throw NullPointerException("null cannot be cast to non-null type com.belvivia.moss.home.databinding.RecyclerItemConversationModuleMoreBinding")
                    binding = bound as RecyclerItemConversationModuleMoreBinding
                    holder.x = binding
                } else {
                    binding = cached as RecyclerItemConversationModuleMoreBinding
                }
                val textView = binding.firstText
                val horizontal = helper.horizontalPadding
                val vertical = helper.verticalPadding
                // 每行4个，首列和末列外侧留完整间距
                if (holder.u() % 4 == 0) {
                    // The outer column edges get the full horizontal padding and inner edges get
                    // half, so two neighbouring halves add up to one full gap. For example, with
                    // horizontal 20, column 0 gets 20 left and 10 right, column 3 gets 10 left and
                    // 20 right, and columns 1 and 2 get 10 on each side.
                    textView.setPadding(horizontal, vertical, horizontal / 2, vertical)
                } else if (holder.u() % 4 == 3) {
                    textView.setPadding(horizontal / 2, vertical, horizontal, vertical)
                } else {
                    textView.setPadding(horizontal / 2, vertical, horizontal / 2, vertical)
                }
            }
            else -> {
                val h = target as ConversationGestureHandler
                val model = holder.getModel<TeamMixedImageData>()
                // 空图不能预览
                if (!model.isLoadSuccess) return

                // The preview list holds only images that loaded, so the start index counts loaded
                // images only. For example, if the second of three images failed, clicking the
                // third opens at index 1.
                val modelsTmp = h.adapter.models?.filterIsInstance<TeamMixedImageData>()
                    ?.filter { it.isLoadSuccess }

                // Null adapter models also stop here, so no preview opens.
                if (modelsTmp.isNullOrEmpty()) return

                MediaPreviewLauncher.launchPreview(
                    h.activity,
                    modelsTmp.indexOf(model),
                    false,
                    modelsTmp.mapTo(ArrayList()) {
                        // Each entry gets type 1, a proxied full image URL and a thumbnail URL. A
                        // null thumbnail URL becomes an empty string.
                        PreviewBean().apply {
                            type = 1
                            imgUrl = ProxyUrlUtils.convertToProxyImageUrl(it.imageUrl)
                            smallCoverUrl = ProxyUrlUtils.appendThumbType(it.imageUrl).orEmpty()
                        }
                    },
                    false
                )
            }
        }
    }
}
