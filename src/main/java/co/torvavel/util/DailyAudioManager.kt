/*
 * Routes call audio between the earpiece, speakerphone, wired headset and Bluetooth through the
 * system AudioManager. Clients report when they enter and leave calls. The first one switches to
 * communication mode and picks a route, and the last one to leave restores normal mode with the
 * speaker and Bluetooth SCO off. A route chosen with setAudioDevice becomes the preference, and
 * configureDefaultAudioRoute reapplies it while its device is present. Otherwise Bluetooth wins
 * over a wired headset, which wins over the speaker. A device callback registered at construction
 * reports changes through onDevicesChanged until onDestroy unregisters it.
 */
package co.torvavel.util

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import co.torvavel.CallClient
import co.torvavel.model.AudioDeviceType
import java.util.HashSet

/**
 * Class to manage different audio devices
 */
@SuppressLint("MissingPermission")
@RequiresApi(Build.VERSION_CODES.M)
open class DailyAudioManager(
    appContext: Context,
) {
    private val tag = "DailyAudioManager"

    /**
     * A set, so reporting the same client twice counts it once.
     */
    private val activeClients: HashSet<CallClient> = HashSet()

    private val audioManager: AudioManager = appContext
        .getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Null means no preference; it is set by setAudioDevice and cleared only by
     * restoreToDefaultAudioRoute.
     */
    private var preferredAudioDevice: AudioDeviceType? = null

    private val audioDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
            this@DailyAudioManager.onDevicesChanged()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
            this@DailyAudioManager.onDevicesChanged()
        }
    }

    init {
        // A null handler makes the platform deliver device callbacks on the main looper.
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, null)
    }

    @Suppress("DEPRECATION")
    private fun setBluetoothScoEnabled(enabled: Boolean) {
        // SCO is started before it is switched on, and switched off before it is stopped.
        if (enabled) {
            audioManager?.startBluetoothSco()
            audioManager?.isBluetoothScoOn = true
        } else {
            audioManager?.isBluetoothScoOn = false
            audioManager?.stopBluetoothSco()
        }
    }

    fun clientInActiveCall(client: CallClient) {
        // Only the first client changes the mode and route; later clients are just added to the
        // set.
        if (activeClients.isEmpty()) {
            // First client, switch the audio mode.
            //@MODE_IN_COMMUNICATION audio is optimized for VoIP
            //@MODE_IN_CALL optimized for *telecom communications
            //@MODE_RINGTONE optimized for ringtone playback
            audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
            configureDefaultAudioRoute()
        }
        activeClients.add(client)
    }

    /**
     * Called when audio devices are added or removed. Subclasses may override it.
     */
    open fun onDevicesChanged() {
    }

    fun configureDefaultAudioRoute() {
        if (audioManager != null) {
            // Input and output devices are both queried, so output-only headphones and A2DP sinks
            // are seen here too.
            val devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL)

            val tempIsBluetoothPlugged = devices
                .any { device ->
                    listOf(
                        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
                        AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                    ).contains(device.type)
                }

            val tempIsHeadSetPlugged = devices
                .any { device ->
                    listOf(
                        AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                        AudioDeviceInfo.TYPE_WIRED_HEADSET
                    ).contains(device.type)
                }

            // The preferred type is turned back into a string and passed to setAudioDevice, which
            // parses it and applies the route again.
            if (isThePreferredAudioDeviceAvailable(
                    isBluetoothPlugged = tempIsBluetoothPlugged,
                    isHeadSetPlugged = tempIsHeadSetPlugged,
                )
            ) {
                // use the preferred audio device
                setAudioDevice(preferredAudioDevice.toString())
            } else if (tempIsBluetoothPlugged) {
                Log.d(tag, "configureDefaultAudioRoute, isBluetoothPlugged: $tempIsBluetoothPlugged")
                setBluetoothScoEnabled(true)
                audioManager?.isSpeakerphoneOn = false
            } else {
                Log.d(tag, "configureDefaultAudioRoute, isHeadSetPlugged: $tempIsHeadSetPlugged")
                setBluetoothScoEnabled(false)
                // With nothing plugged in, the speaker is turned on; with a wired headset, both
                // the speaker and SCO are off, so audio goes to the headset.
                audioManager?.isSpeakerphoneOn = !tempIsHeadSetPlugged
            }
        }
    }

    fun clientEndActiveCall(client: CallClient) {
        if (activeClients.isNotEmpty()) {
            // Removing a client that was never added leaves the set unchanged, so the mode is
            // restored only when the set really becomes empty.
            activeClients.remove(client)
            if (activeClients.isEmpty()) {
                //@MODE_IN_COMMUNICATION audio is optimized for VoIP
                //@MODE_IN_CALL optimized for *telecom communications
                //@MODE_RINGTONE optimized for ringtone playback
                audioManager?.mode = AudioManager.MODE_NORMAL
                setBluetoothScoEnabled(false)
                audioManager?.isSpeakerphoneOn = false
            }
        }
    }

    fun getAudioDevice(): String {
        return if (audioManager != null) {
            // The result comes from the current AudioManager flags rather than from the stored
            // preference: SCO on gives BLUETOOTH, speaker on gives SPEAKERPHONE, and otherwise
            // WIRED or EARPIECE depending on whether a wired device is attached.
            val audioDeviceType = if (audioManager?.isBluetoothScoOn == true) {
                AudioDeviceType.BLUETOOTH
            } else if (audioManager?.isSpeakerphoneOn == false) {
                val isWired = audioManager
                    .getDevices(AudioManager.GET_DEVICES_ALL)
                    .any { device ->
                        listOf(
                            AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                            AudioDeviceInfo.TYPE_WIRED_HEADSET
                        ).contains(device.type)
                    }

                if (isWired) {
                    AudioDeviceType.WIRED
                } else {
                    AudioDeviceType.EARPIECE
                }
            } else {
                AudioDeviceType.SPEAKERPHONE
            }
            audioDeviceType.toString()
        } else {
            "Unsupported Android version"
        }
    }

    fun setAudioDevice(deviceId: String) {
        Log.d(tag, "setAudioDevice(audioDeviceType=$deviceId)")

        // valueOf throws IllegalArgumentException for a name that is not an AudioDeviceType,
        // before the preference is changed.
        val audioDeviceType = AudioDeviceType.valueOf(deviceId)

        preferredAudioDevice = audioDeviceType

        when (audioDeviceType) {
            AudioDeviceType.WIRED,
            AudioDeviceType.EARPIECE -> {
                setBluetoothScoEnabled(false)
                audioManager?.isSpeakerphoneOn = false
            }

            AudioDeviceType.BLUETOOTH -> {
                // For Bluetooth, the speaker is turned off before SCO is enabled; the other cases
                // turn SCO off first.
                audioManager?.isSpeakerphoneOn = false
                setBluetoothScoEnabled(true)
            }

            AudioDeviceType.SPEAKERPHONE -> {
                setBluetoothScoEnabled(false)
                audioManager?.isSpeakerphoneOn = true
            }

            else -> {
                Log.e(tag, "Invalid audio device selection")
            }
        }
    }

    fun isThePreferredAudioDeviceAvailable(
        isBluetoothPlugged: Boolean,
        isHeadSetPlugged: Boolean,
    ): Boolean {
        // Only Bluetooth and wired preferences depend on hardware. For example, a WIRED preference
        // with no headset returns false, while an EARPIECE or SPEAKERPHONE preference always
        // returns true.
        val isThePreferredAudioDeviceAvailable = when (preferredAudioDevice) {
            AudioDeviceType.BLUETOOTH -> isBluetoothPlugged

            AudioDeviceType.WIRED -> isHeadSetPlugged

            null -> false

            else -> true
        }

        Log.d(tag, "isThePreferredAudioDeviceAvailable(preferredAudioDevice=$preferredAudioDevice, isAvailable=$isThePreferredAudioDeviceAvailable)")

        return isThePreferredAudioDeviceAvailable
    }

    /**
     * Clears the preferred audio device, if one is set, and reconfigures
     * the default audio route.
     */
    fun restoreToDefaultAudioRoute() {
        // The preference is cleared before rerouting, so configureDefaultAudioRoute falls through
        // to the automatic choice; with no preference set, the route is left untouched.
        if (preferredAudioDevice != null) {
            preferredAudioDevice = null
            configureDefaultAudioRoute()
        }
    }

    fun onDestroy() {
        audioManager?.unregisterAudioDeviceCallback(audioDeviceCallback)
    }
}
