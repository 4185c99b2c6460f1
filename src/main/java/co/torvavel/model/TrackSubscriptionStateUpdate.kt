package co.torvavel.model

import co.torvavel.settings.subscription.SubscriptionState

/**
 * Data class to hold subscription state updates for various media tracks of a participant.
 *
 * This class allows updating subscription states for camera, microphone, and screen media tracks
 * of a participant. Each track can be individually set to a specific [SubscriptionState].
 *
 * @property camera The desired subscription state for the participant's camera track, represented by [SubscriptionState].
 * @property microphone The desired subscription state for the participant's microphone track, represented by [SubscriptionState].
 * @property screenVideo The desired subscription state for the participant's screen video track, represented by [SubscriptionState].
 * @property screenAudio The desired subscription state for the participant's screen audio track, represented by [SubscriptionState].
 */
data class TrackSubscriptionStateUpdate(
    val camera: SubscriptionState? = null,
    val microphone: SubscriptionState? = null,
    val screenVideo: SubscriptionState? = null,
    val screenAudio: SubscriptionState? = null,
) {
    /**
     * withAll accepts null, and withAll(null) equals TrackSubscriptionStateUpdate(), since every
     * default is null. Arguments are positional, so any track field added to the constructor later
     * stays at its null default unless it is also passed here. JvmStatic lets Java callers use
     * TrackSubscriptionStateUpdate.withAll(state) without going through the Companion instance.
     */
    companion object {
        /**
         * Creates a [TrackSubscriptionStateUpdate] instance where all media tracks (camera,
         * microphone, screen video, and screen audio) are set to the same subscription state.
         *
         * This method provides a convenient way to set a uniform subscription preference across
         * all track types, simplifying configuration for cases where all tracks should share
         * the same state.
         *
         * @param state The [SubscriptionState] to apply to all tracks in this update.
         * @return A [TrackSubscriptionStateUpdate] with the same specified [SubscriptionState] for
         * each track type.
         */
        @JvmStatic
        fun withAll(state: SubscriptionState?)= TrackSubscriptionStateUpdate(
            state,
            state,
            state,
            state
        )
    }
}
