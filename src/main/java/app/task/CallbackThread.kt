package app.task

import co.torvavel.a_2

class CallbackThread(val action: a_2) : Thread() {
    /**
     * action runs on the new thread only when start() is called; calling run() directly stays on
     * the caller's thread.
     */
    override fun run() {
        action.invoke()
    }
}
