package co.torvavel.model

/**
 * Grants every media kind; custom tracks are covered by one "*" entry instead of naming each
 * track.
 */
fun CanReceiveMediaPermissionFull.Companion.all(): CanReceiveMediaPermissionFull =
    CanReceiveMediaPermissionFull(
        video = true,
        screenVideo = true,
        audio = true,
        screenAudio = true,
        customVideo = mapOf("*" to true),
        customAudio = mapOf("*" to true),
    )

/**
 * Same shape as all() with every flag false, so none() also carries the "*" entries.
 */
fun CanReceiveMediaPermissionFull.Companion.none(): CanReceiveMediaPermissionFull =
    CanReceiveMediaPermissionFull(
        video = false,
        screenVideo = false,
        audio = false,
        screenAudio = false,
        customVideo = mapOf("*" to false),
        customAudio = mapOf("*" to false),
    )

fun CanReceiveMediaPermissionPartial.Companion.all(): CanReceiveMediaPermissionPartial =
    CanReceiveMediaPermissionPartial(
        video = true,
        screenVideo = true,
        audio = true,
        screenAudio = true,
        customVideo = mapOf("*" to true),
        customAudio = mapOf("*" to true),
    )

fun CanReceiveMediaPermissionPartial.Companion.none(): CanReceiveMediaPermissionPartial =
    CanReceiveMediaPermissionPartial(
        video = false,
        screenVideo = false,
        audio = false,
        screenAudio = false,
        customVideo = mapOf("*" to false),
        customAudio = mapOf("*" to false),
    )
