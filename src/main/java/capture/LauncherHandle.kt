package capture

import androidx.activity.result.ActivityResultLauncher

/**
 * A registered launcher of the capture screen with the config to start it with.
 */
class LauncherHandle(val launcher: ActivityResultLauncher<CaptureConfig>, val input: CaptureConfig)
