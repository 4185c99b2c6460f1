/*
 * Thread whose run only invokes the action passed to the constructor.
 */
package app.task

class CallbackThread(val action: () -> Unit) : Thread() {
    override fun run() {
        action.invoke()
    }
}
