/*
 * Adapts a media item to the OpenImage preview library: the integer type picks image or video via
 * the companion constants, and the three URL fields are returned unchanged.
 */
package com.belvivia.moss.media_preview.model

import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.flyjingfish.openimagelib.enums.MediaType

class PreviewBean : OpenImageUrl {
    var type: Int = 0

    var imgUrl: String = ""

    var videUrl: String = ""

    var smallCoverUrl: String = ""
    override fun getType(): MediaType {

        // Any value other than IMAGE (1) or VIDEO (2), including the default 0, maps to
        // MediaType.NONE.
        return when (type) {
            IMAGE -> MediaType.IMAGE
            VIDEO -> MediaType.VIDEO
            else -> MediaType.NONE
        }
    }

    override fun getCoverImageUrl(): String {
        return smallCoverUrl
    }

    override fun getImageUrl(): String {
        return imgUrl
    }

    override fun getVideoUrl(): String {
        return videUrl
    }

    companion object {
        const val NONE = 0
        const val IMAGE = 1
        const val VIDEO = 2
    }
}
