/*
 * Holds the video viewer screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads each key in turn: uri is required and must be non-null, while every other argument falls
 * back to a default when its key is absent. Equality, hashing and toString cover all eight values,
 * so two argument sets are equal only when every field matches.
 */
package com.belvivia.moss.toolkit.camera.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

class VideoViewerFragmentArgs(
    val uri: Uri,
    val duration: Long,
    val fileSize: Long,
    val formattedSize: String,
    val aspectRatio: Int,
    val isLandscape: Boolean,
    val width: Int,
    val height: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoViewerFragmentArgs {
            // This is set before any read so that Parcelable values such as the Uri are unparceled
            // with this app's classes.
            bundle.classLoader = VideoViewerFragmentArgs::class.java.classLoader
            val __uri : Uri?
            if (bundle.containsKey("uri")) {
                // Uri implements Parcelable, so this branch always reads the value; a stored value
                // of another type makes the cast throw ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                                Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    __uri = bundle.get("uri") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key, only
                // with a different message.
                if(__uri == null) {
                    throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
            }
            // When their keys are absent, duration and fileSize both read as 0L, which cannot be
            // told apart from a stored zero.
            val __duration : Long
            if (bundle.containsKey("duration")) {
                __duration = bundle.getLong("duration")
            } else {
                __duration = 0L
            }
            val __fileSize : Long
            if (bundle.containsKey("fileSize")) {
                __fileSize = bundle.getLong("fileSize")
            } else {
                __fileSize = 0L
            }
            val __formattedSize : String?
            if (bundle.containsKey("formattedSize")) {
                __formattedSize = bundle.getString("formattedSize")
                // formattedSize may be absent, which gives an empty string, but it may not be
                // present as null.
                if(__formattedSize == null) {
                    throw IllegalArgumentException("Argument \"formattedSize\" is marked as non-null but was passed a null value.")
                }
            } else {
                __formattedSize = ""
            }
            val __aspectRatio : Int
            if (bundle.containsKey("aspectRatio")) {
                __aspectRatio = bundle.getInt("aspectRatio")
            } else {
                // aspectRatio is the only number that defaults to 1; width and height default to 0
                // and isLandscape to false.
                __aspectRatio = 1
            }
            val __isLandscape : Boolean
            if (bundle.containsKey("isLandscape")) {
                __isLandscape = bundle.getBoolean("isLandscape")
            } else {
                __isLandscape = false
            }
            val __width : Int
            if (bundle.containsKey("width")) {
                __width = bundle.getInt("width")
            } else {
                __width = 0
            }
            val __height : Int
            if (bundle.containsKey("height")) {
                __height = bundle.getInt("height")
            } else {
                __height = 0
            }
            return VideoViewerFragmentArgs(__uri, __duration, __fileSize, __formattedSize, __aspectRatio,
                    __isLandscape, __width, __height)
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if (other !is VideoViewerFragmentArgs) return false

        if (uri != other.uri) return false
        if (duration != other.duration) return false
        if (fileSize != other.fileSize) return false
        if (formattedSize != other.formattedSize) return false
        if (aspectRatio != other.aspectRatio) return false
        if (isLandscape != other.isLandscape) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with the multiplier 31 in Int arithmetic that wraps on overflow.
        // For example, the last two steps turn a running value r into 31*(31*r + width) + height,
        // so width 2 and height 3 give 961*r + 65.
        var result = uri.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + formattedSize.hashCode()
        result = 31 * result + aspectRatio
        result = 31 * result + isLandscape.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "VideoViewerFragmentArgs(uri=$uri, duration=$duration, fileSize=$fileSize," +
                " formattedSize=$formattedSize, aspectRatio=$aspectRatio, isLandscape=$isLandscape," +
                " width=$width, height=$height)"
    }

    class Builder {

    }
}
