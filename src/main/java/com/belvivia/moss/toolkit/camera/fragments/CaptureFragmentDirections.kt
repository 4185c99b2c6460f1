/*
 * Builds the navigation directions from the capture screen to the image viewer and to the video
 * viewer. Each direction pairs a fixed action id with a Bundle of typed arguments. Callers get
 * instances through the companion factories, and the navigation controller reads actionId and
 * arguments when navigating. The arguments getter builds a new Bundle on every read. It stores the
 * uri under "uri" and each other value under its property name, the same keys
 * ImageViewerFragmentArgs.fromBundle reads back for the image viewer.
 */
package com.belvivia.moss.toolkit.camera.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import orzs.faawt.ckj_20260322175801.R

// ==================== Navigation Actions ====================
public class CaptureFragmentDirections private constructor() {
  /**
   * A data class, so two directions are equal when all five values match.
   */
  public data class ActionCaptureToImageViewer(
    public val uri: Uri,
    public val aspectRatio: Int,
    public val isLandscape: Boolean,
    public val width: Int,
    public val height: Int,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_capture_to_image_viewer

    override public val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // android.net.Uri implements Parcelable, so this first branch is the one taken. The
        // Serializable branch and the exception are reached only for a type implementing neither.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("uri", this.uri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("uri", this.uri as Serializable)
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Every value is written, even when it equals the receiving side's default, so the
        // receiver never falls back to a default.
        result.putInt("aspectRatio", this.aspectRatio)
        result.putBoolean("isLandscape", this.isLandscape)
        result.putInt("width", this.width)
        result.putInt("height", this.height)
        return result
      }
  }

  /**
   * Carries the same image fields plus the duration, the byte size and that size pre-formatted as
   * text, eight values in all.
   */
  public data class ActionCaptureToVideoViewer(
    public val uri: Uri,
    public val duration: Long,
    public val fileSize: Long,
    public val formattedSize: String,
    public val aspectRatio: Int,
    public val isLandscape: Boolean,
    public val width: Int,
    public val height: Int,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_capture_to_video_viewer

    override public val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same uri handling as the image direction: Uri is Parcelable, so it is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("uri", this.uri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("uri", this.uri as Serializable)
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // duration and fileSize are stored as Long and formattedSize as a String, so the receiver
        // must read them with the matching getters.
        result.putLong("duration", this.duration)
        result.putLong("fileSize", this.fileSize)
        result.putString("formattedSize", this.formattedSize)
        result.putInt("aspectRatio", this.aspectRatio)
        result.putBoolean("isLandscape", this.isLandscape)
        result.putInt("width", this.width)
        result.putInt("height", this.height)
        return result
      }
  }

  public companion object {
    /**
     * Parameters arrive in a different order from the constructor and are reordered here, so
     * (aspectRatio, width, height, uri, isLandscape) becomes (uri, aspectRatio, isLandscape,
     * width, height). Named arguments avoid swapping width and height.
     */
    public fun actionCaptureToImageViewer(
      aspectRatio: Int,
      width: Int,
      height: Int,
      uri: Uri,
      isLandscape: Boolean,
    ): NavDirections = ActionCaptureToImageViewer(uri, aspectRatio, isLandscape, width, height)

    /**
     * Unlike the image factory, this passes its parameters through in constructor order.
     */
    public fun actionCaptureFragmentToVideoViewerFragment(
      uri: Uri,
      duration: Long,
      fileSize: Long,
      formattedSize: String,
      aspectRatio: Int,
      isLandscape: Boolean,
      width: Int,
      height: Int,
    ): NavDirections = ActionCaptureToVideoViewer(uri, duration, fileSize, formattedSize, aspectRatio, isLandscape,
        width, height)
  }
}
