/*
 * Applied to a listener, passes along the captured input settings as an inputs update.
 */
package co.torvavel

import co.torvavel.settings.InputSettings

internal class InputsNotifier(
    private val inputs: InputSettings
): Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) { listener.onInputsUpdated(inputs) }
}
