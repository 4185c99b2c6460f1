/*
 * When screen capture ends, logs the event and disposes of the screen video source held by
 * StaticCallClient.
 */
package co.torvavel

import android.util.Log

internal object ScreenCaptureEndedCallback: () -> Unit {
    override fun invoke() {
        Log.i("StaticCallClient", "ScreenVideoCapturer onScreenCapturerEnded has been invoked!")
        StaticCallClient.disposeScreenVideoSource()
    }
}
