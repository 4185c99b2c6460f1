package app.media

import android.os.Bundle
import android.view.View

import com.belvivia.moss.media_preview.MediaPickerCallback

import com.luck.picture.lib.PictureSelectorPreviewFragment

class PreviewFragment : PictureSelectorPreviewFragment() {
    var previewCallback: MediaPickerCallback? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only a non-null callback replaces the preview listener, after the base view is set up.
        previewCallback?.let { previewListener = it }
    }

    companion object
}
