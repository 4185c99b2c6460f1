/*
 * Applies a fixed call state to any listener it is invoked on by calling its call state update
 * method.
 */
package co.torvavel

import co.torvavel.model.CallState

internal class CallStateNotifier(val state: CallState): Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) {
        listener.onCallStateUpdated(state)
    }
}
