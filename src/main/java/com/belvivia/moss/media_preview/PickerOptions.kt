package com.belvivia.moss.media_preview

import android.content.Context
import selectorstyle.SelectorStyle

/** How many items the media picker lets the user choose. */
object SelectionMode {
    const val SINGLE = 1
    const val MULTIPLE = 2
}

/** The picker's language: the system's. */
object LanguageConfig {
    const val SYSTEM_LANGUAGE = -1
}

/** File formats the picker's camera writes. */
object PictureMimeType {
    const val JPEG = ".jpeg"
}

/** Crop settings of picked photos: a free-form crop, saved as JPEG. */
class SelectCropEngine {
    val isSquare: Boolean = false
}

/** Picker looks shared by the photo sheets. */
object PictureSelectorUtil {
    /** The picker screens with the app's own window (title bar) style. */
    fun getTitleBarStyle(context: Context): SelectorStyle = SelectorStyle().apply {
        windowStyle.enabled = true
    }
}
