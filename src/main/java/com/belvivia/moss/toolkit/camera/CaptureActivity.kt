/*
 * Hosts a portrait-only capture flow that starts on the permission fragment and moves through
 * capture, viewer and trimming screens in one container. Each of the three listener callbacks puts
 * the chosen image or video into an Intent under CAPTURE_RESULT, sets RESULT_OK and finishes. So
 * at most one result reaches the caller, and a back press ends the flow without one.
 */
package com.belvivia.moss.toolkit.camera

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.graphics.Insets
import androidx.navigation.Navigation
import com.belvivia.moss.toolkit.camera.fragments.CaptureFragment
import com.belvivia.moss.toolkit.camera.fragments.ImageViewerFragment
import com.belvivia.moss.toolkit.camera.fragments.PermissionsFragment
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.toolkit.camera.fragments.VideoTrimmingFragment
import com.belvivia.moss.toolkit.camera.fragments.VideoViewerFragment
import base.BaseActivity
import com.belvivia.moss.toolkit.databinding.ActivityCaptureBinding

class CaptureActivity : BaseActivity<ActivityCaptureBinding>(),
    ImageViewerFragment.Listener,
    VideoViewerFragment.ViewerListener,
    VideoTrimmingFragment.TrimListener {

    companion object {
        /**
         * Extra key for the parcelable CaptureResult; the caller must read the result back with
         * this same key.
         */
        const val CAPTURE_RESULT = "capture_result"
    }

    override fun createBinding() = ActivityCaptureBinding.inflate(layoutInflater)

    override fun onImageSelected(image: CaptureResult.ImageResult) {
        val data = Intent().apply {
            putExtra(CAPTURE_RESULT, image)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Video callbacks come from capture here and from media selection below; both return the video
     * the same way.
     */
    override fun onCaptureResult(video: CaptureResult.VideoResult) {
        val data = Intent().apply {
            putExtra(CAPTURE_RESULT, video)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onMediaSelected(video: CaptureResult.VideoResult) {
        val data = Intent().apply {
            putExtra(CAPTURE_RESULT, video)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The flow starts on the permission screen; each action leads to its screen in the same
        // container.
        Navigation.findNavController(this, R.id.nav_host_fragment_content_main).apply {
            addDestination(R.id.action_navigate_to_capture, CaptureFragment::class.java)
            addDestination(R.id.action_capture_to_image_viewer, ImageViewerFragment::class.java)
            addDestination(R.id.action_capture_to_video_viewer, VideoViewerFragment::class.java)
            addDestination(R.id.action_videoViewer_to_videoTrimming, VideoTrimmingFragment::class.java)
        }
        // Only runs on first creation; after recreation the fragment manager restores the current
        // screen instead of going back to permissions.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment_content_main, PermissionsFragment())
                .commit()
        }
        // Back closes the whole activity rather than stepping back through screens. No result is
        // set, so the caller gets the default RESULT_CANCELED.
        onBackPressedDispatcher.addCallback {
            finish()
        }
    }

    /**
     * Keeps the left and right insets and passes zero for the top and bottom.
     */
    override fun applyWindowInsets(insets: Insets): Insets =
        Insets.of(insets.left, 0, insets.right, 0)

}
