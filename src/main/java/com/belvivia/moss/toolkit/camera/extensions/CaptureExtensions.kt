package com.belvivia.moss.toolkit.camera.extensions

import android.content.res.Configuration
import androidx.camera.video.VideoRecordEvent
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import media.ImageSize
import kotlin.math.max
import kotlin.math.min

/**
 * The size of the recorded picture: the camera reports it landscape, so a capture held upright
 * (not rotated) gets width and height swapped.
 */
fun ImageSize.extractCaptureSize(isRotated: Boolean): ImageSize {
    val long = max(width, height)
    val short = min(width, height)
    return if (isRotated) ImageSize(long, short) else ImageSize(short, long)
}

/** Short name of a recording event for the log. */
fun VideoRecordEvent.toLogName(): String = when (this) {
    is VideoRecordEvent.Start -> "Started"
    is VideoRecordEvent.Status -> "Status"
    is VideoRecordEvent.Finalize -> if (hasError()) "Stopped with error" else "Finalized"
    else -> "Unknown"
}

/**
 * A video recorded sideways is fitted into the player; one recorded upright fills it.
 */
fun PlayerView.applyOrientation(orientation: Int, isLandscape: Boolean) {
    resizeMode = if (isLandscape || orientation == Configuration.ORIENTATION_LANDSCAPE) {
        AspectRatioFrameLayout.RESIZE_MODE_FIT
    } else {
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    }
}
