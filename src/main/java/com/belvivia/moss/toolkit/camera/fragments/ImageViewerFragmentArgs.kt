/*
 * Rebuilds the image viewer's navigation arguments from a Bundle. uri is required and must be
 * non-null. aspectRatio, isLandscape, width and height fall back to 1, false, 0 and 0 when their
 * keys are absent, matching the constructor defaults.
 */
package com.belvivia.moss.toolkit.camera.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

public data class ImageViewerFragmentArgs(
  public val uri: Uri,
  public val aspectRatio: Int = 1,
  public val isLandscape: Boolean = false,
  public val width: Int = 0,
  public val height: Int = 0,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ImageViewerFragmentArgs {
      // The class loader is set before any read so the parcelled Uri can be restored.
      bundle.setClassLoader(ImageViewerFragmentArgs::class.java.classLoader)
      val __uri : Uri?
      if (bundle.containsKey("uri")) {
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          __uri = bundle.get("uri") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__uri == null) {
          throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
      }
      val __aspectRatio : Int
      // containsKey is checked first because getInt returns 0 for a missing key. Without the
      // check, a missing aspectRatio would become 0 instead of the default 1.
      if (bundle.containsKey("aspectRatio")) {
        __aspectRatio = bundle.getInt("aspectRatio")
      } else {
        __aspectRatio = 1
      }
      val __isLandscape : Boolean
      if (bundle.containsKey("isLandscape")) {
        __isLandscape = bundle.getBoolean("isLandscape")
      } else {
        __isLandscape = false
      }
      val __width : Int
      // For width and height the fallback is 0, which equals getInt's own missing-key result. The
      // check keeps the pattern uniform.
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
      return ImageViewerFragmentArgs(__uri, __aspectRatio, __isLandscape, __width, __height)
    }
  }
}
