/*
 * Handles preview button clicks by listenerType. Type 0 saves the shown image through saveFile,
 * with separate success and failure SaveImageCallbacks. Any other type shows the loading view and
 * calls fragment.r().
 */
package app.media2

import android.view.View
import com.belvivia.moss.media_preview.util.saveFile

class PreviewClickListener(
    private val fragment: ImagePreviewFragment,
    private val listenerType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (listenerType) {
            0 -> {
                // A null image detail, URL or activity ends the click silently, before loading is
                // shown, so no spinner appears without a callback to hide it.
                val imageSource = fragment.imageDetail ?: return
                val imagePath = imageSource.openImageUrl.imageUrl ?: return
                val activity = fragment.activity ?: return
                fragment.showLoading(fragment.binding.loadingView)
                saveFile(
                    activity,
                    imagePath,
                    true,
                    SaveImageCallback(activity, fragment, 0),
                    SaveImageCallback(activity, fragment, 1),
                    null,
                    null)
            }

            else -> {
                fragment.showLoading(fragment.binding.loadingView)
                // Every non-zero type is the "view original" button.
                fragment.r()
            }
        }
    }
}
