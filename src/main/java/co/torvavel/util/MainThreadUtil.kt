package co.torvavel.util

import android.os.Handler
import android.os.Looper

/**
 * A utility class for running code on the main thread.
 */
internal object MainThreadUtil {
    // Get the main looper and handler. They should never change so we can
    // cache them.
    private val mainLooper: Looper = Looper.getMainLooper()
    private val mainHandler: Handler = Handler(mainLooper)

    /**
     * Post a runnable to the main thread.
     */
    fun post(action: Runnable) {
        mainHandler.post(action)
    }

    /**
     * If operating on the main thread, execute the provided action,
     * else post the action to the main thread to be run.
     */
    fun postOrRun(action: Runnable) {
        // Runs inline on the main thread, so the action completes before postOrRun returns there,
        // but runs later when posted from another thread.
        if (mainLooper.thread == Thread.currentThread()) {
            action.run()
        } else {
            post(action)
        }
    }
}
