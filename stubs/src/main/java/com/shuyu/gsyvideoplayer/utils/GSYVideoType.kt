// Stand-in for GSYVideoPlayer (not on Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils

/** How the video surface is scaled inside the player. */
object GSYVideoType {
    const val SCREEN_TYPE_DEFAULT = 0
    const val SCREEN_TYPE_16_9 = 1
    const val SCREEN_TYPE_4_3 = 2
    const val SCREEN_TYPE_FULL = 4
    const val SCREEN_MATCH_FULL = -4

    private var showType = SCREEN_TYPE_DEFAULT

    @JvmStatic
    fun getShowType(): Int = showType

    @JvmStatic
    fun setShowType(type: Int) {
        showType = type
    }
}
