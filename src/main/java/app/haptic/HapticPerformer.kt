package app.haptic

/**
 * Plays a haptic feedback on the device.
 */
interface HapticPerformer {
    fun performHaptic()
}
