/*
 * Coil Decoder.Factory that ignores the Options and ImageLoader it is given and builds a fresh
 * ImagePreviewDecoder for every SourceResult, handing on the activity, image config, shared cache
 * map and key it was constructed with.
 */
package com.flyjingfish.openimagecoillib

import androidx.fragment.app.FragmentActivity
import coil.ImageLoader
import coil.decode.Decoder
import coil.fetch.SourceResult
import coil.request.Options
import com.flyjingfish.openimagelib.ImageDetail
import java.util.HashMap

internal class ImageDecoderFactory(
    private val fragmentActivity: FragmentActivity,
    private val config: ImageDetail,
    private val cache: HashMap<Any, Any>,
    private val key: String?
) : Decoder.Factory {

    override fun create(
        result: SourceResult,
        options: Options,
        imageLoader: ImageLoader
    ): Decoder = ImagePreviewDecoder(
        fragmentActivity,
        result,
        config,
        cache,
        key
    )
}
