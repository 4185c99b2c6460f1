/*
 * Keeps MomentsLocalPreviewActivity in step with the pager. On each page change it stores the
 * item, writes the index into a shared IntRef, shows a 1-based position out of the count, and
 * flags whether the item has a non-empty image URL.
 */
package com.belvivia.moss.media_preview

import com.flyjingfish.openimagelib.beans.OpenImageUrl
import kotlin.jvm.internal.Ref
import pagechange.PreviewChangeListener

class PreviewPageChangeListener(
    private val activity: MomentsLocalPreviewActivity,
    private val currentIndex: Ref.IntRef,
    private val count: Ref.IntRef
) : PreviewChangeListener {

    override fun onPageSelected(item: OpenImageUrl?, currentItem: Int) {
        activity.imageInfo = item
        currentIndex.element = currentItem

        val binding = activity.rootBinding
        // The index is 0-based, so page 0 of 5 shows 1/5. The count is read from its IntRef on
        // every call, so a change made by the owner appears at the next page change.
        binding.momentsLocalPreviewToolbar.setTitle("${currentItem + 1}/${count.element}")

        val url = activity.imageInfo?.imageUrl
        // A null URL and an empty URL both set the flag to false.
        if (!url.isNullOrEmpty()) {
            activity.setHasImageUrl(true)
        } else {
            activity.setHasImageUrl(false)

        }
    }

}
