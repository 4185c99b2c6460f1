// Stand-in for OpenImage full (com.flyjingfish.openimagefulllib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagefulllib

/** The manager of one registered player. */
class GSYVideoPlayerManager(private val player: StandardOpenImageVideoPlayer2) {
    fun listener(): StandardOpenImageVideoPlayer2 = player
}
