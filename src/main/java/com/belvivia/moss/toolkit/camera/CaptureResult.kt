package com.belvivia.moss.toolkit.camera

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import media.ImageSize
import java.io.File

/**
 * Represents the result of a capture or selection operation,
 * which can be either an image or a video.
 */
sealed class CaptureResult {

    /**
     * A common property for both types of results
     */
    abstract val file: File

    /**
     * Both subtypes expose their dimensions through this property, so callers can read size
     * without checking the type.
     */
    abstract val mediaSize: ImageSize

    /**
     * Represents a video result or selection.
     *
     * @property srcFile The video file.
     * @property uri The URI of the video.
     * @property sizeInBytes The size of the video in bytes.
     * @property formattedSize The human-readable size of the video.
     * @property mediaSize The [ImageSize] information about the video.
     * @property durationMillis The duration of the video in milliseconds.
     */
    @Parcelize
    data class VideoResult(
        val srcFile: File,
        val uri: Uri,
        val sizeInBytes: Long,
        val formattedSize: String,
        override val mediaSize: ImageSize,
        val durationMillis: Long,
    ) : CaptureResult(), Parcelable {
        /**
         * Exposes the video file.
         */
        override val file: File
            get() = srcFile

        /**
         * The empty companion gives callers a place to add extension functions, such as factories,
         * on VideoResult.
         */
        companion object {}
    }

    /**
     * Represents an image result or selection.
     *
     * @property srcFile The image file.
     * @property uri The URI of the image.
     * @property sizeInBytes The size of the image in bytes.
     * @property formattedSize The human-readable size of the image.
     * @property mediaSize The [ImageSize] information about the image.
     */
    @Parcelize
    data class ImageResult(
        val srcFile: File,
        val uri: Uri,
        val sizeInBytes: Long,
        val formattedSize: String,
        override val mediaSize: ImageSize,
    ) : CaptureResult(), Parcelable {
        /**
         * Exposes the image file.
         */
        override val file: File
            get() = srcFile

        /**
         * The empty companion gives callers a place to add extension functions on ImageResult,
         * matching VideoResult.
         */
        companion object {}
    }
}
