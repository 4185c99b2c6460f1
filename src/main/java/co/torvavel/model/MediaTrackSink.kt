package co.torvavel.model

/** Something that shows or consumes one media track, set by its id. */
interface MediaTrackSink {
    var track: MediaStreamTrack?
}
