package com.belvivia.moss.media_preview.filetrasnfer

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher

/**
 * Process-wide state shared with the picker result callback; both fields are null outside an
 * active activity.
 */
object MediaPickerHolder {
    var launcher: ActivityResultLauncher<String>? = null

    /** Gets the picked file as (name, uri, size in bytes). */
    var conversation: ((Triple<String, Uri, Long>) -> Unit)? = null

    /** The same callback, under the name the result handler calls. */
    var onFilePicked: ((Triple<String, Uri, Long>) -> Unit)?
        get() = conversation
        set(value) {
            conversation = value
        }
}
