package picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/**
 * Shrinks picked photos before they are posted: JPEG, PNG and WebP images larger than
 * [MAX_SIDE] on their long side are scaled down and saved as JPEG in the cache; other files (GIFs,
 * videos) pass unchanged.
 */
class ImageCompressEngine {

    /** Calls [onResult] with each source and the path to use for it (the source itself when unchanged). */
    fun compress(context: Context, sources: List<Uri>, onResult: (source: String, compressed: String?) -> Unit) {
        sources.forEach { uri ->
            onResult(uri.toString(), compressOne(context, uri) ?: uri.toString())
        }
    }

    private fun compressOne(context: Context, uri: Uri): String? {
        val type = context.contentResolver.getType(uri) ?: uri.path?.substringAfterLast('.', "")?.let { "image/$it" }
        if (type == null || type.contains("gif") || !type.startsWith("image/")) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds); Unit } ?: return null
        val longSide = maxOf(bounds.outWidth, bounds.outHeight)
        if (longSide <= MAX_SIDE) return null
        var sample = 1
        while (longSide / (sample * 2) >= MAX_SIDE) sample *= 2
        val bitmap = context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return null
        val target = File(context.cacheDir, "compress_${System.currentTimeMillis()}.jpg")
        target.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return target.absolutePath
    }

    companion object {
        const val MAX_SIDE = 2048
        const val QUALITY = 85
    }
}
