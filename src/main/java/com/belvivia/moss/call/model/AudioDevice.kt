/*
 * An audio device paired by its id with a display name.
 */
package com.belvivia.moss.call.model

class AudioDevice(val deviceId: String, val name: String)
