package co.torvavel

import co.torvavel.context.CallClientSharedContext
import co.torvavel.model.CallState

/** Receives camera and device notifications from the shared context and handles them on the client's handler. */
internal class CallClientContextClient(val client : CallClient) : CallClientSharedContext.Client {
    /**
     * Posted so the work runs on the client's handler, not the reporting thread.
     */
    override fun onCameraDisconnected() {
        client.handler.post { disableInputsIfActive(client) }
    }

    companion object {
        fun disableInputsIfActive(client: CallClient) {
            // Without a native handle there is nothing to disable, so this is a no-op.
            if (client.nativeHandle != null) {
                client.setInputsEnabled(false)
            }
        }

        fun handleDeviceChange(client: CallClient) {
            val state = client.callState()
            // Audio routing is redone only while joined or joining; the native notification below
            // runs in any state.
            if (state == CallState.joined || state == CallState.joining) {
                // This will reconfigure the route according to available devices.
                CallClientSharedContext.audioManager?.configureDefaultAudioRoute()
            }
            // Notify the native layer that the devices may have changed.
            client.nativeHandle?.let {
                nativeTriggerOnDeviceChange(it)
            }
        }
    }

    /**
     * Posted with a different task code than camera disconnects.
     */
    override fun onDevicesChanged() {
        client.handler.post { handleDeviceChange(client) }
    }
}
