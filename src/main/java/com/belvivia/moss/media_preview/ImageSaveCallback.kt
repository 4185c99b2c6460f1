/*
 * Reports how an image save ended: kind 0 shows the saved toast and any other value shows the
 * failure toast. In both cases the sheet's loading is hidden and the sheet is dismissed, and the
 * argument is ignored.
 */
package com.belvivia.moss.media_preview

import orzs.faawt.ckj_20260322175801.R
import com.hjq.toast.Toaster

/** 图片保存结果回调 */
class ImageSaveCallback(
    private val fragment: SelectPhotoBottomSheet,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                fragment.hideLoading()
                Toaster.show(R.string.image_preview_image_saved)
                fragment.dismissSafely()
            }
            else -> {
                fragment.hideLoading()
                Toaster.show(R.string.image_preview_image_save_failed)
                fragment.dismissSafely()
            }
        }
    }
}
