package feed

import com.belvivia.moss.moments.model.MomentsImageData

/**
 * Load result of one feed image: the success kinds mark [image] as loaded, the error kinds mark it
 * as not loaded, so a tap only previews images that are shown.
 */
class ImageLoadCallback(
    private val image: MomentsImageData,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        image.isLoadSuccess = when (kind) {
            1, 3, 5, 7, 8, 10, 12, 14 -> true
            else -> false
        }
    }
}
