/*
 * Describes a partial change to media subscription settings: four fixed track slots (microphone,
 * camera, screen audio, screen video), each holding an Update of audio or video settings, plus
 * maps of custom audio and video tracks keyed by track name. The data class is serializable and is
 * itself an Update, so it can be nested inside other settings updates. Builder collects values
 * through chained with-calls, and build assembles them into one update. The calls may come in any
 * order, and a later call for the same slot or custom name replaces the earlier value.
 */
package co.torvavel.settings.subscription

import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.settings.Update
import kotlinx.serialization.Serializable

@Serializable
data class MediaSubscriptionSettingsUpdate(
    val microphone: Update<AudioSubscriptionSettingsUpdate>? = null,
    val camera: Update<VideoSubscriptionSettingsUpdate>? = null,
    val screenAudio: Update<AudioSubscriptionSettingsUpdate>? = null,
    val screenVideo: Update<VideoSubscriptionSettingsUpdate>? = null,
    val customAudio: Map<CustomTrackName, AudioSubscriptionSettingsUpdate>? = null,
    val customVideo: Map<CustomTrackName, VideoSubscriptionSettingsUpdate>? = null,
) : Update<MediaSubscriptionSettingsUpdate> {

    /**
     * Mutable with no locking. Each with-method sets one field and returns this, so calls can be
     * chained before build.
     */
    class Builder {
        private var microphone: Update<AudioSubscriptionSettingsUpdate>? = null
        private var camera: Update<VideoSubscriptionSettingsUpdate>? = null
        private var screenAudio: Update<AudioSubscriptionSettingsUpdate>? = null
        private var screenVideo: Update<VideoSubscriptionSettingsUpdate>? = null
        /**
         * Keyed by track name, so adding the same name twice keeps only the last settings given
         * for it.
         */
        private val customAudio = HashMap<CustomTrackName, AudioSubscriptionSettingsUpdate>()
        private val customVideo = HashMap<CustomTrackName, VideoSubscriptionSettingsUpdate>()

        /**
         * build never yields null custom maps: with no custom tracks added they are empty. The
         * maps are copied, so a later withCustom call on this builder does not change an
         * update already built.
         */
        fun build(): MediaSubscriptionSettingsUpdate {
            return MediaSubscriptionSettingsUpdate(
                microphone = microphone,
                camera = camera,
                screenAudio = screenAudio,
                screenVideo = screenVideo,
                customAudio = customAudio.toMap(),
                customVideo = customVideo.toMap()
            )
        }

        fun withMicrophone(value: Update<AudioSubscriptionSettingsUpdate>): Builder {
            this.microphone = value
            return this
        }

        fun withCamera(value: Update<VideoSubscriptionSettingsUpdate>): Builder {
            this.camera = value
            return this
        }

        fun withScreenAudio(value: Update<AudioSubscriptionSettingsUpdate>): Builder {
            this.screenAudio = value
            return this
        }

        fun withScreenVideo(value: Update<VideoSubscriptionSettingsUpdate>): Builder {
            this.screenVideo = value
            return this
        }

        /**
         * The SubscriptionState overloads convert the state through SubscriptionStateUpdate.from
         * and store the result in the same field the Update overloads use. Mixing the two kinds of
         * call for one slot keeps whichever came last.
         */
        fun withMicrophone(value: SubscriptionState): Builder {
            this.microphone = SubscriptionStateUpdate.from(value)
            return this
        }

        fun withCamera(value: SubscriptionState): Builder {
            this.camera = SubscriptionStateUpdate.from(value)
            return this
        }

        fun withScreenAudio(value: SubscriptionState): Builder {
            this.screenAudio = SubscriptionStateUpdate.from(value)
            return this
        }

        fun withScreenVideo(value: SubscriptionState): Builder {
            this.screenVideo = SubscriptionStateUpdate.from(value)
            return this
        }

        fun withCustomAudio(
            name: CustomTrackName,
            settings: AudioSubscriptionSettingsUpdate
        ): Builder {
            customAudio[name] = settings
            return this
        }

        fun withCustomVideo(
            name: CustomTrackName,
            settings: VideoSubscriptionSettingsUpdate
        ): Builder {
            customVideo[name] = settings
            return this
        }
    }
}
