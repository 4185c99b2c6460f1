/*
 * Coil decoder that passes the fetched source file to PreviewFileLoader instead of turning the
 * bytes into a bitmap itself.
 */
package com.flyjingfish.openimagecoillib

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.FragmentActivity
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.fetch.SourceResult
import com.flyjingfish.openimagelib.ImageDetail
import com.flyjingfish.openimagelib.utils.PreviewFileLoader
import media.MediaType
import java.io.File
import java.util.HashMap

internal class ImagePreviewDecoder(
    private val activity: FragmentActivity,
    private val source: SourceResult,
    private val config: ImageDetail,
    private val cache: HashMap<Any, Any>,
    private val key: String?
) : Decoder {

    override suspend fun decode(): DecodeResult {
        val file: File = source.source.file().toFile()
        // The video flag is true only when the configured media type is VIDEO; the callback
        // receives the same cache map and key the factory was built with.
        PreviewFileLoader.decode(
            activity,
            file,
            config.imageUrl.type == MediaType.VIDEO,
            androidx.camera.core.streamsharing.EventResultCallback(14, cache, key)
        )
        // Coil always gets a black ColorDrawable with isSampled false, whatever PreviewFileLoader
        // does with the file.
        return DecodeResult(ColorDrawable(Color.BLACK), false)
    }
}
