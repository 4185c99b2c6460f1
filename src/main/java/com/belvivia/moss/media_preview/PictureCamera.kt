/*
 * Wraps the app's capture screen as a one-shot camera for the media picker: openCamera registers a
 * result callback under a fresh key, then launches the capture activity in photo-only mode. An OK
 * result carrying a capture becomes one LocalMedia for the listener; anything else ends in
 * onCancel.
 */
package com.belvivia.moss.media_preview

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import capture.CaptureConfig
import com.belvivia.moss.toolkit.camera.CaptureActivity
import com.belvivia.moss.toolkit.camera.CaptureResult
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Takes one photo with the app's capture screen and hands it back as a picked item.
 */
class CameraSelection(private val activity: FragmentActivity) {
    private var selectionMode = SelectionMode.SINGLE
    private var filterFile = false
    private var imageEngine: Any? = null

    /** Uses the app's defaults (single photo, no filter). */
    fun appConfig() = apply {
        selectionMode = SelectionMode.SINGLE
        filterFile = false
    }

    fun setSelectionMode(mode: Int) = apply { selectionMode = mode }

    fun setFilterFile(filter: Boolean) = apply { filterFile = filter }

    fun setImageEngine(engine: Any?) = apply { imageEngine = engine }

    /** Opens the capture screen; [listener] gets the photo taken, or onCancel. */
    fun openCamera(listener: OnResultCallbackListener<LocalMedia>) {
        // The nanoTime suffix gives each call its own registry key, so two opens never share a
        // callback.
        val key = "picture_camera_${System.nanoTime()}"
        // Declared before registering so the callback can reach the launcher and unregister it.
        var launcher: ActivityResultLauncher<Intent>? = null
        // This overload takes no lifecycle owner, so it may be called at any time; the callback
        // unregisters first so each key serves one result.
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
            launcher?.unregister()
            @Suppress("DEPRECATION")
            val capture = result.data?.getParcelableExtra<CaptureResult.ImageResult>(CaptureActivity.CAPTURE_RESULT)
            // A cancelled capture, or an OK result missing the parcelable, falls to onCancel.
            if (result.resultCode == Activity.RESULT_OK && capture != null) {
                val media = LocalMedia().apply {
                    // path and realPath both point at the captured file.
                    path = capture.file.path
                    realPath = capture.file.path
                    mimeType = "image/jpeg"
                    width = capture.mediaSize.width
                    height = capture.mediaSize.height
                }
                listener.onResult(arrayListOf(media))
            } else {
                listener.onCancel()
            }
        }
        val intent = Intent(activity, CaptureActivity::class.java)
            .putExtra("capture_config", CaptureConfig(CaptureConfig.Mode.PHOTO_ONLY))
        launcher.launch(intent)
    }
}

/** The camera of the media picker for this screen. */
fun FragmentActivity.pictureSelector(): CameraSelection = CameraSelection(this)
