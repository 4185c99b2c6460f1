package app.daily.state

/**
 * Sealed, so a when over TrackSource is exhaustive with these three cases and needs no else
 * branch.
 */
sealed interface TrackSource {
    /**
     * Use custom track.
     */
    data class CustomTrack(val name: String) : TrackSource

    /**
     * Use the automatic track.
     */
    object AutoTrack : TrackSource

    /**
     * Use no track.
     */
    object NoTrack : TrackSource
}
