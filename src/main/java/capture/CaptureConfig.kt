package capture

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the capture screen may take; passed to it as the intent extra "capture_config".
 */
@Parcelize
data class CaptureConfig(val mode: Mode = Mode.PHOTO_AND_VIDEO) : Parcelable {
    enum class Mode {
        /** Taps take photos and holding records videos. */
        PHOTO_AND_VIDEO,

        /** Only photos; recordings are silent. */
        PHOTO_ONLY,
    }
}
