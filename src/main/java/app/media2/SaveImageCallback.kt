/*
 * Function that saveFile calls with its result. Type 0 casts the argument to String, logs it and
 * shows a saved toast. Other types show a failure toast. Both post a PreviewRefreshTask to the UI
 * thread to hide loading.
 */
package app.media2

import androidx.fragment.app.FragmentActivity
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.sdk.util.L
import com.hjq.toast.Toaster

class SaveImageCallback(
    private val activity: FragmentActivity,
    private val fragment: ImagePreviewFragment,
    private val listenerType: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (listenerType) {
            0 -> {
                p1 as String
                L.d(p1)
                Toaster.show(R.string.image_preview_image_saved)
                activity.runOnUiThread(PreviewRefreshTask(fragment, 0))
            }

            else -> {
                Toaster.show(R.string.image_preview_image_save_failed)
                activity.runOnUiThread(PreviewRefreshTask(fragment, 1))
            }
        }
    }
}
