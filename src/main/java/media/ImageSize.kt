package media

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Width and height of a captured picture or video, in pixels.
 */
@Parcelize
data class ImageSize(val width: Int, val height: Int) : Parcelable
