/*
 * Decodes a photo in two passes, first reading only its bounds to pick a power-of-two sample size
 * and then decoding the reduced bitmap. It then scales and turns that bitmap with one matrix and
 * writes a JPEG into the app cache. The work runs on the IO dispatcher, so callers must be in a
 * coroutine.
 */
package com.belvivia.moss.toolkit.camera.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shrinks a captured photo for sending: at most 1920 px on the long edge, upright, JPEG quality 80.
 * A file that cannot be read is returned unchanged.
 */
object ImageFileCompressor {
    private const val MAX_EDGE = 1920
    private const val QUALITY = 80

    suspend fun compressImageFile(context: Context, file: File): File = withContext(Dispatchers.IO) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return@withContext file
        var sample = 1
        // The sample doubles while half of the sampled long edge still reaches 1920; a 4000 px
        // edge gives 2000 at sample 1, which is at least 1920, so sample becomes 2, and then 1000
        // ends the loop.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_EDGE) {
            sample *= 2
        }
        val decoded = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return@withContext file
        val rotation = when (ExifInterface(file.absolutePath).getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
        )) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        val longEdge = maxOf(decoded.width, decoded.height)
        // The scale only shrinks and never enlarges; the 2000 px decode above gets 0.96 and ends
        // at 1920.
        val scale = if (longEdge > MAX_EDGE) MAX_EDGE.toFloat() / longEdge else 1f
        val matrix = Matrix().apply {
            postScale(scale, scale)
            // The rotation comes after the scale, and because the scale is uniform the final long
            // edge is the same at any angle.
            postRotate(rotation)
        }
        val output = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        val dir = File(context.cacheDir, "compressed").apply { mkdirs() }
        // The name comes from the input's base name, so a later file with the same base name
        // replaces the earlier output.
        val target = File(dir, file.nameWithoutExtension + ".jpg")
        target.outputStream().use { output.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        target
    }
}
