// Stand-in for OpenImage full (com.flyjingfish.openimagefulllib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagefulllib

/** The players of the preview pages, by their video key. */
object l_2 {
    @JvmField
    val a: MutableMap<String, Any> = HashMap()

    /** Releases and forgets the player of [key]. */
    @JvmStatic
    fun a(key: String) {
        (a.remove(key) as? p_2)?.listener()?.release()
    }

    /** Pauses the player of [key]. */
    @JvmStatic
    fun b(key: String) {
        (a[key] as? p_2)?.listener()?.onVideoPause()
    }

    /** Resumes the player of [key] if it was playing before a pause. */
    @JvmStatic
    fun c(key: String) {
        (a[key] as? p_2)?.listener()?.onVideoResume()
    }
}
