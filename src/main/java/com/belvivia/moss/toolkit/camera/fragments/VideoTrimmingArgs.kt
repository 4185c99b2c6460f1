/*
 * Rebuilds the trimming arguments from a navigation bundle; the uri is required, and width and
 * height fall back to 0 when absent.
 */
package com.belvivia.moss.toolkit.camera.fragments

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the trimming screen: the video and its size (0 when unknown).
 */
data class VideoTrimmingArgs(
    val uri: Uri,
    val width: Int = 0,
    val height: Int = 0,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoTrimmingArgs {
            // The class loader is set so the Uri parcelable can be unpacked from the bundle.
            bundle.classLoader = VideoTrimmingArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val uri = bundle.getParcelable<Uri>("uri")
                ?: throw IllegalArgumentException("Argument \"uri\" is missing and does not have an android:defaultValue")
            return VideoTrimmingArgs(uri, bundle.getInt("width", 0), bundle.getInt("height", 0))
        }
    }
}
