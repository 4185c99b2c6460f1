/*
 * Reports a save outcome without reading its argument. For any code it resets the fragment's
 * download view on the UI thread; it then shows the saved toast for 0 and the failure toast for
 * every other code.
 */
package com.belvivia.moss.media_preview.video

import androidx.fragment.app.FragmentActivity
import com.hjq.toast.Toaster
import kotlin.jvm.functions.Function1
import orzs.faawt.ckj_20260322175801.R

/**
 * 保存结果回调，resultCode：0=成功，其他=失败
 */
class SaveResultCallback(
    private val activity: FragmentActivity,
    private val fragment: VideoPreviewFragment,
    private val resultCode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (resultCode) {
            0 -> {
                activity.runOnUiThread { fragment.resetDownloadView() }
                Toaster.show(R.string.image_preview_image_saved)
            }
            else -> {
                activity.runOnUiThread { fragment.resetDownloadView() }
                Toaster.show(R.string.image_preview_image_save_failed)
            }
        }
    }
}
