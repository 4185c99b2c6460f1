package com.belvivia.moss.toolkit.camera.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import capture.CaptureConfig
import capture.LauncherHandle
import com.belvivia.moss.toolkit.camera.CaptureActivity
import com.belvivia.moss.toolkit.camera.CaptureResult

/** Starts the capture screen with a config and reads back what it took. */
private class CaptureContract : ActivityResultContract<CaptureConfig, Pair<Boolean, CaptureResult?>>() {
    override fun createIntent(context: Context, input: CaptureConfig): Intent =
        Intent(context, CaptureActivity::class.java).putExtra("capture_config", input)

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, CaptureResult?> {
        if (resultCode != Activity.RESULT_OK) return false to null
        @Suppress("DEPRECATION")
        val result = intent?.getParcelableExtra<android.os.Parcelable>(CaptureActivity.CAPTURE_RESULT) as? CaptureResult
        return true to result
    }
}

/**
 * Registers a launcher of the capture screen: a cancelled capture calls onCancel, a finished one
 * onSuccess with the photo or video (null when none came back).
 */
fun Fragment.registerLauncher(
    config: CaptureConfig,
    onCancel: () -> Unit,
    onSuccess: (CaptureResult?) -> Unit,
): LauncherHandle {
    val launcher = registerForActivityResult(CaptureContract()) { (ok, result) ->
        if (ok) onSuccess(result) else onCancel()
    }
    return LauncherHandle(launcher, config)
}
