/*
 * Groups media devices by kind and finds an audio device whose deviceId equals the string form of
 * an AudioDeviceType, or null when none matches.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * AvailableDevices lists the media devices, grouped by kind.
 */
@Serializable
public data class AvailableDevices(
    val camera: List<MediaDeviceInfo>,
    val microphone: List<MediaDeviceInfo>,
    val speaker: List<MediaDeviceInfo>,
    val audio: List<MediaDeviceInfo>
) {
    fun findAudioDevice(deviceType: AudioDeviceType): MediaDeviceInfo? {
        return audio.firstOrNull { it.deviceId == deviceType.toString() }
    }
}
