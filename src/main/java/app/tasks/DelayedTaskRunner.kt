package app.tasks

import app.camera3.Camera2ControlState

/**
 * Runnable that performs one of several deferred actions on [target], selected by [which]. Only
 * kind 6 has a caller (app.camera3.OptionsUpdateTask); the other kinds of the merged library
 * runnable (screen capturer and texture view internals) were removed.
 */
class DelayedTaskRunner(@JvmField val target: Any, @JvmField val which: Int) : Runnable {
    override fun run() {
        when (which) {
            6 -> with(target as Camera2ControlState) {
                // The completer is completed once and then cleared, so a second run of this case
                // finds null and does nothing.
                val completer = pendingCompleter
                if (completer != null) {
                    completer.set(null)
                    pendingCompleter = null
                }
            }
        }
    }
}
