/*
 * Reports the stored error message to each listener it is invoked on.
 */
package co.torvavel

internal class ErrorNotifier(val msg: String) : Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) { listener.onError(msg) }
}
