// Stand-in for OpenImage full (com.flyjingfish.openimagefulllib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagefulllib

import android.app.Activity

/** Playback positions of the preview's videos, per screen and video key. */
object RecordPlayerPosition {
    private val positions = HashMap<String, Long>()

    private fun keyOf(activity: Activity, key: String) = "${System.identityHashCode(activity)}:$key"

    /** Forgets the positions of screens that are gone. */
    @JvmStatic
    fun clearRecord(activity: Activity) {
        if (activity.isFinishing) {
            val prefix = "${System.identityHashCode(activity)}:"
            positions.keys.removeAll { it.startsWith(prefix) }
        }
    }

    /** The stored position of [key] on [activity], 0 when none. */
    @JvmStatic
    fun getPlayPosition(activity: Activity, key: String): Long = positions[keyOf(activity, key)] ?: 0L

    /** Stores the position of [key] on [activity]. */
    @JvmStatic
    fun setPlayPosition(activity: Activity, key: String, position: Long) {
        positions[keyOf(activity, key)] = position
    }
}
