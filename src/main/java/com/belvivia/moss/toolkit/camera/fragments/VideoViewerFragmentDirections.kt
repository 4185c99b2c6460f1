/*
 * Builds the navigation action from the video viewer to the video trimming screen, packing the
 * uri, width and height into the Bundle that navigation hands to the destination.
 */
package com.belvivia.moss.toolkit.camera.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import orzs.faawt.ckj_20260322175801.R
import java.io.Serializable

class VideoViewerFragmentDirections private constructor() {
    /**
     * As a data class, two actions with the same uri, width and height compare equal.
     */
    private data class ActionVideoViewerToVideoTrimming(
        val uri: Uri,
        val width: Int = 0,
        val height: Int = 0
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_videoViewer_to_videoTrimming

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Uri is Parcelable, so the first branch always stores it with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("uri", this.uri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("uri", this.uri as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("width", this.width)
            result.putInt("height", this.height)
            return result
        }
    }

    companion object {
        /**
         * Only the uri is taken here, so width and height always travel as their defaults of 0.
         */
        fun actionVideoViewerToVideoTrimming(uri: Uri): NavDirections =
                ActionVideoViewerToVideoTrimming(uri)
    }
}
