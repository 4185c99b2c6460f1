// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.config

/** Which kinds of media a picker shows. */
object SelectMimeType {
    const val TYPE_ALL = 0
    const val TYPE_IMAGE = 1
    const val TYPE_VIDEO = 2
    const val TYPE_AUDIO = 3

    @JvmStatic
    fun ofAll(): Int = TYPE_ALL

    @JvmStatic
    fun ofImage(): Int = TYPE_IMAGE

    @JvmStatic
    fun ofVideo(): Int = TYPE_VIDEO

    @JvmStatic
    fun ofAudio(): Int = TYPE_AUDIO
}
