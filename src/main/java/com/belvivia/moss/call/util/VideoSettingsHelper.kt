/*
 * Builds a client settings update for camera publishing and decides whether a participant's video
 * counts as available. The settings are nested from the inside out: per-quality encodings go into
 * send settings, then camera settings, then publishing settings, and finally the client settings
 * update. The availability check maps every video state to true or false.
 */
package com.belvivia.moss.call.util

import android.os.Handler
import android.os.Looper

import co.torvavel.model.MediaState
import co.torvavel.model.ParticipantVideoInfo
import co.torvavel.settings.BitRate
import co.torvavel.settings.CameraPublishingSettingsUpdate
import co.torvavel.settings.ClientSettingsUpdate
import co.torvavel.settings.Enable
import co.torvavel.settings.FrameRate
import co.torvavel.settings.PublishingSettingsUpdate
import co.torvavel.settings.Scale
import co.torvavel.settings.StateBoolean
import co.torvavel.settings.VideoEncodingSettingsUpdate
import co.torvavel.settings.VideoEncodingsSettingsUpdate
import co.torvavel.settings.VideoMaxQualityUpdate
import co.torvavel.settings.VideoSendSettingsUpdate

object VideoSettingsHelper {
    private val handler = Handler(Looper.getMainLooper())
    private const val NONE = 0

    /**
     * The low tier sets bitRate 80000, 10 fps and scaleResolutionDownBy 4, so a 1280x720 camera
     * frame would be sent near 320x180. The medium tier sets bitRate 680000, 30 fps and full
     * resolution.
     */
    fun createClientSettings(): ClientSettingsUpdate {
        // Create enable setting
        val enable = Enable<StateBoolean>()

        // Create encoding settings for different quality levels
        val lowQuality = VideoEncodingSettingsUpdate(
            maxBitrate = BitRate(bitRate = 80000),
            maxFramerate = FrameRate(frameRate = 10),
            scaleResolutionDownBy = Scale(scale = 4.0f)
        )
        // The map keys are the quality levels low and medium, so each level gets its own encoding,
        // and only these two levels are set.
        val l = VideoMaxQualityUpdate.low

        val mediumQuality = VideoEncodingSettingsUpdate(
            maxBitrate = BitRate(bitRate = 680000),
            maxFramerate = FrameRate(frameRate = 30),
            scaleResolutionDownBy = Scale(scale = 1.0f)
        )
        val m = VideoMaxQualityUpdate.medium

        // Create encodings map
        val encodings = mapOf(
            l to lowQuality,
            m to mediumQuality
        )
        // allowAdaptiveLayers below gets an Enable built with no arguments.
        val encodingsUpdate = VideoEncodingsSettingsUpdate(encodings)

        // Create send settings
        val sendSettings = VideoSendSettingsUpdate(
            encodings = encodingsUpdate,
            allowAdaptiveLayers = enable
        )

        // Create camera settings
        val cameraSettings = CameraPublishingSettingsUpdate(
            sendSettings = sendSettings
        )

        // Create publishing settings
        val publishing = PublishingSettingsUpdate(
            camera = cameraSettings
        )

        // Return complete client settings
        return ClientSettingsUpdate(
            publishingSettings = publishing
        )
    }

    /**
     * A null video and a null state both count as unavailable. The when covers each listed
     * MediaState value plus null, so a new MediaState value must be placed in one of the branches
     * before this compiles.
     */
    fun isVideoAvailable(video: ParticipantVideoInfo?): Boolean =
        when (video?.state) {
            MediaState.interrupted, MediaState.off, MediaState.blocked, null ->
                false

            MediaState.receivable, MediaState.loading, MediaState.playable ->
                true
        }
}
