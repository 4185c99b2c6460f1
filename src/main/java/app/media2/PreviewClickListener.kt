package app.media2

import android.view.View
import androidx.camera.core.processing.concurrent.f_2
import com.belvivia.moss.media_preview.util.saveFile

class PreviewClickListener(
    private val fragment: ImagePreviewFragment,
    private val listenerType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (listenerType) {
            0 -> {
                // Any missing piece (source, URL, activity) silently aborts the save.
                val imageSource = fragment.g ?: return
                val imagePath = imageSource.a.imageUrl ?: return
                val activity = fragment.activity ?: return
                fragment.x(fragment.binding.c)
                // Index 0 reports success and index 1 failure.
                saveFile(
                    activity,
                    imagePath,
                    true,
                    SaveImageCallback(activity, fragment, 0),
                    SaveImageCallback(activity, fragment, 1),
                    f_2(1),
                    null)
            }

            else -> {
                fragment.x(fragment.binding.c)
                // Every non-zero type runs this close path.
                fragment.r()
            }
        }
    }
}
