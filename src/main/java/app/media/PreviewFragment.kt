package app.media

import android.os.Bundle
import android.view.View

import com.belvivia.moss.media_preview.MediaPickerCallback

import com.luck.picture.lib.u0_2

internal class PreviewFragment : u0_2() {
    var previewCallback: MediaPickerCallback? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only a non-null callback is copied into m, after the base view is set up.
        previewCallback?.let { m.e = it }
    }

    companion object
}
