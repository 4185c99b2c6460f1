package co.torvavel.model

/** The audio output routes the audio manager can choose; the name is the device id. */
enum class AudioDeviceType {
    BLUETOOTH,
    EARPIECE,
    SPEAKERPHONE,
    WIRED,
}
