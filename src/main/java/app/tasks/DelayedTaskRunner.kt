package app.tasks

import app.camera3.Camera2ControlState
import co.torvavel.util.ScreenVideoCapturer
import co.torvavel.view.VideoTextureView

/**
 * Runnable that performs one of several deferred actions on [target], selected by [which].
 */
class DelayedTaskRunner(@JvmField val target: Any, @JvmField val which: Int) : Runnable {
    override fun run() {
        when (which) {
            0 -> ScreenVideoCapturer.a(target as ScreenVideoCapturer)
            1 -> VideoTextureView.a(target as VideoTextureView)
            6 -> with(target as Camera2ControlState) {
                // The completer is completed once and then cleared, so a second run of this case
                // finds null and does nothing.
                val completer = pendingCompleter
                if (completer != null) {
                    completer.b(null)
                    pendingCompleter = null
                }
            }
        }
    }
}
