// Stand-in for OpenImage full (com.flyjingfish.openimagefulllib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagefulllib

/** The players of the preview pages, by their video key. */
object GSYVideoController {
    @JvmField
    val GSYVideoPlayerManagerMap: MutableMap<String, Any> = HashMap()

    /** Releases and forgets the player of [key]. */
    @JvmStatic
    fun cancelByKeyAndDeleteKey(key: String) {
        (GSYVideoPlayerManagerMap.remove(key) as? GSYVideoPlayerManager)?.listener()?.release()
    }

    /** Pauses the player of [key]. */
    @JvmStatic
    fun pauseByKey(key: String) {
        (GSYVideoPlayerManagerMap[key] as? GSYVideoPlayerManager)?.listener()?.onVideoPause()
    }

    /** Resumes the player of [key] if it was playing before a pause. */
    @JvmStatic
    fun resumeByKey(key: String) {
        (GSYVideoPlayerManagerMap[key] as? GSYVideoPlayerManager)?.listener()?.onVideoResume()
    }
}
