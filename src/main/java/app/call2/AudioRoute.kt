package app.call2

import co.torvavel.CallClient

/** Returns the first available audio device among Bluetooth, wired and earpiece, in that order,
 *  or the earpiece if none of them is available. */
fun CallClient.preferredAudioDevice(): String {
    // Order in the list below sets priority; with no match at all the earpiece is still returned.
    val connected = availableDevices().audio.map { it.deviceId }
    return listOf("BLUETOOTH", "WIRED", "EARPIECE")
        .firstOrNull { it in connected }
        ?: "EARPIECE"
}
