/*
 * Delivers an updated set of available devices to any listener it is applied to.
 */
package co.torvavel

import co.torvavel.model.AvailableDevices

internal class NotifyAvailableDevicesUpdatedAction(
    private val devices: AvailableDevices,
) : (CallClientListener) -> Unit {

    override fun invoke(listener: CallClientListener) {
        listener.onAvailableDevicesUpdated(devices)
    }
}
