package com.belvivia.moss.toolkit.camera

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.graphics.Insets
import com.belvivia.moss.toolkit.camera.fragments.ImageViewerFragment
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
         * Intent extra key under which every result type is returned to the caller.
         */
        const val CAPTURE_RESULT = "capture_result"
    }

    override fun createBinding() = ActivityCaptureBinding.inflate(layoutInflater)

    /**
     * Each listener callback returns its result with RESULT_OK and finishes, so only the first
     * delivered result reaches the caller.
     */
    override fun onImageSelected(image: CaptureResult.ImageResult) {
        val data = Intent().apply {
            putExtra(CAPTURE_RESULT, image)
        }
        setResult(RESULT_OK, data)
        finish()
    }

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
        // Capture screens are locked to portrait, whatever the device orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Back closes the activity without setting a result, so the caller gets the default
        // cancelled outcome.
        onBackPressedDispatcher.addCallback {
            finish()
        }
    }

    /**
     * Only horizontal insets are applied; top and bottom are zeroed so content can extend under
     * the system bars.
     */
    override fun applyWindowInsets(insets: Insets): Insets =
        Insets.of(insets.left, 0, insets.right, 0)

}
